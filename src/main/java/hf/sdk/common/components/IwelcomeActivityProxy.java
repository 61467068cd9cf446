/*
 * Lets a channel module supply a LifecycleProxy, which the welcome activity calls from each of its
 * lifecycle methods, passing itself each time.
 */
package hf.sdk.common.components;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import hf.sdk.shell.callback.ICommonCallBack;

public interface IwelcomeActivityProxy {

	/**
	 * Without a splash image, the welcome activity moves on only when init calls onSuccess or
	 * onFailed on its callback.
	 */
	public interface LifecycleProxy {
		
		public void init(Activity activity, ICommonCallBack callBack);

		public void onNewIntent(Activity activity, Intent newIntent);

		public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

		public void onRestart(Activity activity);

		public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

		public void onStart(Activity activity);

		public void onResume(Activity activity);

		public void onPause(Activity activity);

		public void onStop(Activity activity);

		public void onDestroy(Activity activity);

		public void onBackPressed(Activity activity);

		public void onWindowFocusChanged(Activity activity, boolean hasFocus);

		public void onConfigurationChanged(Activity activity, Configuration newConfig);
	}

	/**
	 * Called once in the welcome activity's onCreate; the result is stored and used directly for
	 * init, so it must not be null.
	 */
	public LifecycleProxy getProxy();
}
