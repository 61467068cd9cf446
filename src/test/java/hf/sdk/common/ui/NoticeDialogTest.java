/*
 * Drives the notice and exit dialogs under Robolectric and checks what they show and which
 * callbacks their buttons fire. Exit dialogs are opened through HfCommonSdk.hfExit and fetched
 * with ShadowAlertDialog. NoticeDialog is built directly and fetched with ShadowDialog, and text()
 * finds its views by resource name through ResUtils. Every click is followed by idling the main
 * looper, so posted work such as dismissal runs before the assertions. The shared listener writes
 * into clicks, and tearDown calls TestSupport.resetSdk after each test.
 */
package hf.sdk.common.ui;

import static hf.sdk.TestSupport.channel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import demo.game.GameActivity;
import hf.sdk.TestSupport;
import hf.sdk.common.abs.innercallbacks.IDialogListener;
import hf.sdk.common.utils.misc.ResUtils;
import hf.sdk.shell.proxy.HfCommonSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {

	/**
	 * Holds listener callbacks in arrival order. normalAndWarningDialogsConfirmThenDismiss
	 * compares the whole list, so an extra or reordered callback fails it.
	 */
	private final List<String> clicks = new ArrayList<String>();

	private final IDialogListener listener = new IDialogListener() {
		@Override
		public void clickConfirm() {
			clicks.add("confirm");
		}

		@Override
		public void clickCancel() {
			clicks.add("cancel");
		}

		@Override
		public void onDismiss() {
			clicks.add("dismiss");
		}
	};

	@After
	public void tearDown() {
		TestSupport.resetSdk();
	}

	/**
	 * Works for any activity, including one where the SDK was never initialized. It fails unless
	 * the newest AlertDialog is showing with the exit-confirmation message.
	 */
	private static AlertDialog exitDialog(Activity activity) {
		HfCommonSdk.getInstance().hfExit(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确认退出", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	/**
	 * If findViewById finds no view for the id, the cast gives null and getText throws a
	 * NullPointerException, so a wrong name fails the test loudly.
	 */
	private static String text(AlertDialog dialog, String id) {
		return ((TextView) dialog.findViewById(ResUtils.getInstance().getIdResByName(id))).getText().toString();
	}

	@Test
	public void exitDialogQuitsOnExitGameAndStaysOnContinue() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		AlertDialog dialog = exitDialog(game);
		assertEquals("继续游戏", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The neutral button is the one expected to quit: it must fire onExit as the game's last
		// callback, close the dialog and reach the channel's exitChannel.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("onExit", game.callbacks.get(game.callbacks.size() - 1));
		assertFalse(dialog.isShowing());
		assertTrue(channel().events.contains("exitChannel:GameActivity"));
		// Once the exit has run, a logout with isRelogin false is expected not to reach the
		// channel.
		HfCommonSdk.getInstance().hfLogout(game, false);
		assertFalse(channel().events.contains("logoutChannel:false"));

		// In the second pass the positive button must close the dialog without adding any game
		// callback, so the count taken here must stay the same.
		int before = game.callbacks.size();
		exitDialog(game).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, game.callbacks.size());
	}

	@Test
	public void exitDialogShowsBeforeInit() {
		// A plain Activity never ran init, yet the dialog must still show, and no channel event
		// may contain exitChannel.
		exitDialog(Robolectric.buildActivity(Activity.class).setup().get());
		assertFalse(channel().events.toString().contains("exitChannel"));
	}

	@Test
	public void normalAndWarningDialogsConfirmThenDismiss() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The normal type is read through the hf_commonsdk_* view ids. The warning type below uses
		// a separate set (tv_title, tv_msg, confi), is confirmed through rl_confrim, and prefixes
		// its message with two tabs.
		new NoticeDialog(activity, "公告", "服务器维护", "", listener).show(NoticeDialog.TYPE_NORMAL);
		AlertDialog normal = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("公告", text(normal, "hf_commonsdk_tv_title"));
		assertEquals("服务器维护", text(normal, "hf_commonsdk_tv_content"));
		assertEquals("确定", text(normal, "hf_commonsdk_tv_comfi"));
		normal.findViewById(ResUtils.getInstance().getIdResByName("hf_commonsdk_tv_comfi")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(normal.isShowing());

		new NoticeDialog(activity, "警告", "账号异常", "", listener).show(NoticeDialog.TYPE_WARNING);
		AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("警告", text(warning, "tv_title"));
		assertEquals("\t\t账号异常", text(warning, "tv_msg"));
		assertEquals("确定", text(warning, "confi"));
		warning.findViewById(ResUtils.getInstance().getIdResByName("rl_confrim")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(warning.isShowing());
		// Each confirm is expected to fire clickConfirm and then onDismiss, which gives four
		// entries over the two dialogs.
		assertEquals(Arrays.asList("confirm", "dismiss", "confirm", "dismiss"), clicks);
	}

	@Test
	public void unknownTypeShowsNothing() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// 9 is used as a type that show does not handle, so no dialog may be created at all and
		// getLatestDialog stays null.
		new NoticeDialog(activity, "t", "m", "", listener).show(9);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
