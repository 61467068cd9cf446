/*
 * Static gate over android.util.Log: each level logs only while the process-wide enabled flag is
 * set, which is true until init changes it.
 */
package hf.sdk.common.utils.misc;

import android.util.Log;

/**
 * SDK logger over android.util.Log; on until init turns it off.
 */
public class FLogger {

	private static boolean enabled = true;

	public static void init(boolean enabled) {
		FLogger.enabled = enabled;
	}

	public static void v(String tag, String msg) {
		if (enabled) {
			// String.valueOf makes a null message log as the text null.
			Log.v(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		if (enabled) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		if (enabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void w(String tag, String msg) {
		if (enabled) {
			Log.w(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (enabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	/**
	 * Logs the exception with its stack trace.
	 */
	public static void Ex(String tag, Exception e) {
		if (enabled) {
			// The exception's toString is the message, and the exception itself supplies the stack
			// trace.
			Log.e(tag, String.valueOf(e), e);
		}
	}
}
