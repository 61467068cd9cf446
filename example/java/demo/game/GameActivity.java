/*
 * Entry activity of the example game that drives the SDK through one listener: onCreate requests
 * init, initSuc requests login, and each listener method turns its callback into a text line via
 * print. Every lifecycle and system callback calls super first, then hands this activity and the
 * same arguments to the matching HfCommonSdk method. The public callbacks list is read by the
 * launcher and the tests, which pick entries by position, such as index 1 as the login result, so
 * an extra print before login would shift them.
 */
package demo.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import hf.sdk.shell.callback.IHfSdkListener;
import hf.sdk.shell.proxy.HfCommonSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The host game's entry activity: inits the SDK, logs in once init succeeds, prints every SDK
 * callback and hands its lifecycle to the SDK.
 */
public class GameActivity extends Activity {

	/** Every SDK callback this activity printed, in order. */
	public final List<String> callbacks = new ArrayList<String>();

	/**
	 * Appends before logging under demo_game, so the list grows by one entry per callback and is
	 * never cleared here.
	 */
	private void print(String line) {
		callbacks.add(line);
		Log.i("demo_game", line);
	}

	private final IHfSdkListener listener = new IHfSdkListener() {
		@Override
		public void initSuc(String msg) {
			print("initSuc " + msg);
			// Login is requested only from initSuc, so it cannot start before init succeeds; after
			// initFailed the list holds just the failure line.
			HfCommonSdk.getInstance().hfLogin(GameActivity.this);
		}

		@Override
		public void initFailed(String msg) {
			print("initFailed " + msg);
		}

		@Override
		public void onLoginSuc(String result) {
			print("onLoginSuc " + result);
		}

		@Override
		public void onLoginFailed(String msg) {
			print("onLoginFailed " + msg);
		}

		@Override
		public void onLogout(boolean success) {
			print("onLogout " + success);
		}

		@Override
		public void onPaySuc(String result) {
			print("onPaySuc " + result);
		}

		@Override
		public void onPayFail(String msg) {
			print("onPayFail " + msg);
		}

		@Override
		public void onExit() {
			print("onExit");
		}

		@Override
		public void onResult(int code, String msg) {
			// Code and message are joined with spaces, so code 0 with message ok prints onResult 0
			// ok.
			print("onResult " + code + " " + msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This hands the listener to the SDK; a recreated activity runs onCreate again and so
		// requests init again.
		HfCommonSdk.getInstance().hfInit(this, listener);
	}

	@Override
	protected void onStart() {
		super.onStart();
		HfCommonSdk.getInstance().onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		HfCommonSdk.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		HfCommonSdk.getInstance().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		HfCommonSdk.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		HfCommonSdk.getInstance().onDestroy(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		HfCommonSdk.getInstance().onRestart(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		HfCommonSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		HfCommonSdk.getInstance().onBackPressed(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		HfCommonSdk.getInstance().onConfigurationChanged(this, newConfig);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		HfCommonSdk.getInstance().onNewIntent(this, intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		HfCommonSdk.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		HfCommonSdk.getInstance().onWindowFocusChanged(this, hasFocus);
	}
}
