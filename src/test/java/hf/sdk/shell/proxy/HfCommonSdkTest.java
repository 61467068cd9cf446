/*
 * Exercises HfCommonSdk under Robolectric, with DemoChannelSdk as the channel and GameActivity as
 * a game that records its callbacks in order. Application start-up is expected to have built the
 * channel before any test body runs, so the tests read channel().events and game.callbacks and
 * check positions in them. Starting a GameActivity is expected to produce init and then login
 * results, which is why callbacks 0 and 1 hold them. tearDown restores the static
 * ServerSwitch.useDomainServer and resets the SDK after each test.
 */
package hf.sdk.shell.proxy;

import static hf.sdk.TestSupport.channel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import demo.game.GameActivity;
import hf.sdk.TestSupport;
import hf.sdk.common.ServerSwitch;
import hf.sdk.common.utils.misc.ResUtils;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HfCommonSdkTest {

	@After
	public void tearDown() {
		// startUpBuildsTheChannelAndReadsTheSwitches turns this static switch off, so it is set
		// back here to keep later tests from inheriting it.
		ServerSwitch.useDomainServer = true;
		TestSupport.resetSdk();
	}

	private static GameActivity startGame() {
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	@Test
	public void startUpBuildsTheChannelAndReadsTheSwitches() {
		Application application = RuntimeEnvironment.getApplication();
		// The application's attach and create events must be the only ones, in that order, before
		// any activity exists.
		assertEquals("demo.stub.DemoChannelSdk", channel().getModuleName());
		assertEquals(Arrays.asList("onAttachBaseContext:GameApplication", "onCreate:GameApplication"), channel().events);
		assertTrue(ServerSwitch.useDomainServer);
		// A nonzero id means the layout was found by name.
		assertTrue(ResUtils.getInstance().getLayoutResByName("hf_commonsdk_ndialog") != 0);

		// With hf_online false in the meta-data, repeating onApplicationCreate is expected to turn
		// the domain-server switch off.
		TestSupport.metaData().putBoolean("hf_online", false);
		HfCommonSdk.getInstance().onApplicationCreate(application);
		assertFalse(ServerSwitch.useDomainServer);

		HfCommonSdk.getInstance().onApplicationTerminate(application);
		assertEquals("onTerminate:GameApplication", channel().events.get(channel().events.size() - 1));
	}

	@Test
	public void initReachesTheListenerOrFailsWithoutAChannel() {
		// The init success string ends in a space, and the comparison is exact.
		assertEquals("initSuc ", startGame().callbacks.get(0));

		// After the reset no channel is present, so starting the game must give only the
		// init-failure callback.
		TestSupport.resetSdk();
		assertEquals(Collections.singletonList("initFailed 拉起 渠道sdk失败"), startGame().callbacks);
	}

	@Test
	public void loginAnswersTheChannelJsonOnceAndOnlyAfterInit() throws Exception {
		// A plain Activity never ran init, so login is refused with a toast instead of a callback.
		Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
		HfCommonSdk.getInstance().hfLogin(plain);
		assertEquals("初始化未完成...", ShadowToast.getTextOfLatestToast());

		GameActivity game = startGame();
		// callbacks[1] is "onLoginSuc " followed by JSON, and the prefix is cut off by its length
		// before parsing.
		JSONObject login = new JSONObject(game.callbacks.get(1).substring("onLoginSuc ".length()));
		String sid = login.getString("sid");
		// The sid is DemoChannelSdk's UUID without hyphens, 32 characters. The channel field joins
		// the fixed prefix 7@2@, the game id 1001 and that sid with @.
		assertEquals(32, sid.length());
		assertEquals("1001", login.getString("gameId"));
		assertEquals("3.0", login.getString("version"));
		assertEquals("7@2@1001@" + sid, login.getString("channel"));
		assertEquals("", login.getString("ext"));

		// A second login on the logged-in game must add no callback and must not call loginChannel
		// again, so the sid appears in the events exactly once.
		HfCommonSdk.getInstance().hfLogin(game);
		assertEquals(2, game.callbacks.size());
		assertEquals(1, Collections.frequency(channel().events, "loginChannel:" + sid));
	}

	@Test
	public void logoutReachesTheGameOnlyWhenLoggedIn() {
		GameActivity game = startGame();
		// Callbacks 0 and 1 are init and login, so the logout lands at index 2.
		HfCommonSdk.getInstance().hfLogout(game, true);
		assertEquals("onLogout true", game.callbacks.get(2));

		// A second logout adds no callback and must not reach logoutChannel.
		HfCommonSdk.getInstance().hfLogout(game, false);
		assertEquals(3, game.callbacks.size());
		assertFalse(channel().events.contains("logoutChannel:false"));
	}

	@Test
	public void activityLifecycleReachesTheChannel() {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		// setup has already run create, start and resume. These calls add the rest, and restart is
		// expected to bring a second onStart after onRestart.
		controller.windowFocusChanged(true).newIntent(new Intent()).pause().stop().restart().destroy();
		GameActivity game = controller.get();
		HfCommonSdk.getInstance().onActivityResult(game, 7, Activity.RESULT_OK, null);
		HfCommonSdk.getInstance().onRequestPermissionsResult(game, 8, new String[0], new int[0]);
		HfCommonSdk.getInstance().onBackPressed(game);
		HfCommonSdk.getInstance().onConfigurationChanged(game, game.getResources().getConfiguration());

		String[] expected = {"onStart:GameActivity", "onResume:GameActivity", "onWindowFocusChanged:GameActivity:true",
				"onNewIntent:GameActivity", "onPause:GameActivity", "onStop:GameActivity", "onRestart:GameActivity", "onStart:GameActivity",
				"onDestroy:GameActivity", "onActivityResult:GameActivity:7", "onRequestPermissionsResult:GameActivity:8",
				"onBackPressed:GameActivity", "onConfigurationChanged:GameActivity"};
		// indexOf gives the first onStart, so the application, init and login events before it are
		// sliced away and only lifecycle events are compared.
		int from = channel().events.indexOf("onStart:GameActivity");
		assertEquals(Arrays.asList(expected), channel().events.subList(from, channel().events.size()));
	}

	@Test
	public void optcApiCallsTheChannelsOwnMethodByName() {
		// optcApi is expected to call the channel method with this name, passing the JSON string
		// as its argument.
		HfCommonSdk.getInstance().optcApi("openUserCenter", "{\"page\":1}");
		assertTrue(channel().events.contains("openUserCenter:{\"page\":1}"));

		// An unknown method name must not throw. It is expected to log the error message under the
		// tag hf_sdk instead, which the loop searches for.
		HfCommonSdk.getInstance().optcApi("noSuchApi", "{}");
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("hf_sdk")) {
			logged |= item.msg.equals("执行渠道特殊api异常");
		}
		assertTrue(logged);
	}
}
