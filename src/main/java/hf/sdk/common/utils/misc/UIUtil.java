package hf.sdk.common.utils.misc;

import android.app.Activity;
import android.widget.Toast;

public class UIUtil {

	/**
	 * Runs at once on the main thread, else posts to it.
	 */
	public static void runUI(Activity activity, Runnable runnable) {
		activity.runOnUiThread(runnable);
	}

	public static void toastShortOnMain(final Activity activity, final String msg) {
		// Toasts are shown from the main thread, so the call goes through runUI.
		runUI(activity, new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
