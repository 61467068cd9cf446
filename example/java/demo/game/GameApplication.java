/*
 * Application that forwards its four framework events to HfCommonSdk, each after super, with
 * itself and the event's argument.
 */
package demo.game;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import hf.sdk.shell.proxy.HfCommonSdk;

/**
 * The host game's Application: hands its four events to the SDK.
 */
public class GameApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// attachBaseContext runs before onCreate, so the SDK gets the base context before it hears
		// of creation.
		HfCommonSdk.getInstance().onApplicationAttachBaseContextInApplication(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		HfCommonSdk.getInstance().onApplicationCreate(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		HfCommonSdk.getInstance().onApplicationConfigurationChanged(this, newConfig);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Android does not call onTerminate on real devices, so this forward may never run.
		HfCommonSdk.getInstance().onApplicationTerminate(this);
	}
}
