/*
 * Tests the welcome activity: after setup it must show a splash drawable as its first content
 * view, report init and resume to the channel module, then start the entry activity named in
 * meta-data and finish. Other cases edit meta-data or qualifiers before building it: no splash, no
 * channel module, landscape, or no entry activity.
 */
package hf.sdk.common.components;

import static hf.sdk.TestSupport.channel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import hf.sdk.TestSupport;
import hf.sdk.common.utils.misc.ResUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HfWelcomeActivityTest {

	@After
	public void tearDown() {
		TestSupport.resetSdk();
	}

	private static HfWelcomeActivity start() {
		return Robolectric.buildActivity(HfWelcomeActivity.class).setup().get();
	}

	private static void assertSplash(HfWelcomeActivity welcome, String picture) {
		View content = welcome.findViewById(android.R.id.content);
		View splash = ((ViewGroup) content).getChildAt(0);
		// ConstantState is compared because each getDrawable call returns a new Drawable; a shared
		// state means the same resource.
		assertSame(ResUtils.getInstance().getDrawable(picture).getConstantState(), splash.getBackground().getConstantState());
	}

	@Test
	public void splashFadesInThenOpensTheEntryActivity() {
		long start = SystemClock.uptimeMillis();
		HfWelcomeActivity welcome = start();
		assertSplash(welcome, "hf_commonsdk_welecome");
		assertTrue(channel().events.contains("init:HfWelcomeActivity"));
		assertTrue(channel().events.contains("onResume:HfWelcomeActivity"));
		assertEquals("demo.game.GameActivity", shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		// At least 1.5 s of simulated uptime passed before the entry activity was started.
		assertTrue(SystemClock.uptimeMillis() - start >= 1500);
		assertTrue(welcome.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsTheLandscapePicture() {
		// The land qualifier makes the activity pick the picture with the _land suffix.
		assertSplash(start(), "hf_commonsdk_welecome_land");
	}

	@Test
	public void withoutSplashTheChannelInitOpensTheEntryActivity() {
		TestSupport.metaData().putBoolean("hf_splash_pic", false);
		HfWelcomeActivity welcome = start();
		assertEquals("demo.game.GameActivity", shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutChannelOrSplashTheEntryActivityStillOpens() {
		// Resetting first clears the cached channel module, so ModuleFactory reads hf_userlmp
		// again and finds it missing.
		TestSupport.resetSdk();
		TestSupport.metaData().remove("hf_userlmp");
		TestSupport.metaData().putBoolean("hf_splash_pic", false);
		HfWelcomeActivity welcome = start();
		assertEquals("demo.game.GameActivity", shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void missingEntryActivityLeavesTheWelcomeOpen() {
		TestSupport.metaData().remove("hf_entryactivity");
		HfWelcomeActivity welcome = start();
		// Two seconds of looper time outlast the splash, yet no intent is started and the welcome
		// stays open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertFalse(welcome.isFinishing());
	}
}
