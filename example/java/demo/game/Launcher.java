package demo.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import demo.stub.PlatformServer;
import hf.sdk.common.components.HfWelcomeActivity;
import hf.sdk.common.utils.misc.ManifestUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the example game: Robolectric boots the Application from example/AndroidManifest.xml,
 * the server stand-in listens, HfWelcomeActivity shows its splash and opens the entry activity,
 * whose SDK callbacks are printed (with -Drobolectric.logging=stdout, every log line too).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		// The server must use the manifest's hf_appkey. A different key makes it refuse orders, as
		// the refused-order test shows.
		PlatformServer server = PlatformServer.start(ManifestUtil.getMetaString(RuntimeEnvironment.getApplication(), "hf_appkey"));
		try {
			HfWelcomeActivity welcome = Robolectric.buildActivity(HfWelcomeActivity.class).setup().get();
			// Advances two seconds of main-looper time. That is past the splash's 1500 ms, so the
			// welcome screen has started the entry activity.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Intent entry = shadowOf(welcome).getNextStartedActivity();
			System.out.println("welcome opened " + entry.getComponent().getClassName());
			// The game activity is built from the intent the welcome screen started, so it sees
			// what that screen put in it.
			GameActivity game = Robolectric.buildActivity(GameActivity.class, entry).setup().get();
			// Runs posted work so that initSuc and the login result are in the list before it is
			// printed.
			shadowOf(Looper.getMainLooper()).idle();
			for (String line : game.callbacks) {
				System.out.println("game got " + line);
			}
		} finally {
			// Stopped in finally so a failing step does not leave the server listening.
			server.stop();
		}
	}
}
