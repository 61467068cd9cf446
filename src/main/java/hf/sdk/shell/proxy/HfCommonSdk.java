/*
 * Public entry point the game calls: it holds one channel module and forwards init, login, logout,
 * data, pay and exit to it, while application and activity lifecycle calls go straight to
 * HfPlatformLifecycle. The module reference is set only in onApplicationCreate, so a forwarded
 * call made before that logs an error and does nothing, and hfInit reports initFailed instead.
 * optcApi reaches methods outside the interface by reflection on the module's stored class name.
 */
package hf.sdk.shell.proxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import hf.sdk.common.utils.misc.FLogger;
import hf.sdk.shell.callback.IHfSdkListener;
import hf.sdk.shell.module.ICommonInterface;
import hf.sdk.shell.module.ModuleFactory;

import java.lang.reflect.Method;

public class HfCommonSdk {
	private static volatile HfCommonSdk instance = null;
	/**
	 * Same object ModuleFactory caches; null until onApplicationCreate runs, or after it if
	 * loading failed.
	 */
	private ICommonInterface channelModule;

	public static HfCommonSdk getInstance() {
		if (instance == null) {
			synchronized (HfCommonSdk.class) {
				if (instance == null) {
					instance = new HfCommonSdk();
				}
			}
		}
		return instance;
	}

	private HfCommonSdk() {
	}

	public void hfInit(Activity activity, IHfSdkListener iHfSdkListener) {
		if (activity == null) {
			Log.e("hf_sdk", "hfCommonsdk -> hfInit, activity 参数为空!");
			return;
		}

		if (iHfSdkListener == null) {
			Log.e("hf_sdk", "hfCommonsdk -> hfInit listener 参数为空!");
			return;
		}

		// A missing module is reported through the listener, while a null activity or listener
		// above only logs, so the caller gets no callback in those two cases.
		if (channelModule == null) {
			iHfSdkListener.initFailed("拉起 渠道sdk失败");
			return;
		}

		channelModule.initModule(activity, iHfSdkListener);
	}

	public void hfExit(Activity activity) {
		if (channelModule == null) {
			Log.e("hf_sdk", "hfCommonsdk -> hfExit,channelModule == null");
			return;
		}

		channelModule.exit(activity);
	}

	public void hfLogin(Activity activity) {
		if (channelModule == null) {
			Log.e("hf_sdk", "hfCommonsdk -> hfLogin,channelModule == null");
			return;
		}

		channelModule.login(activity);
	}

	public void hfLogout(Activity activity, boolean isLogoutSDk) {
		if (channelModule == null) {
			Log.e("hf_sdk", "hfCommonsdk -> hfLogout,channelModule == null");
			return;
		}

		channelModule.logout(activity, isLogoutSDk);
	}

	public void hfSubmitData(Activity activity, HfUserExtraData userExtraData) {
		// The data is checked before the module, and the activity is passed on without a check, as
		// in the other forwarders.
		if (userExtraData == null) {
			Log.e("hf_sdk", "hfCommonsdk -> hfSubmitData,参数为空!");
			return;
		}

		if (channelModule == null) {
			Log.e("hf_sdk", "hfCommonsdk -> hfSubmitData,channelModule == null");
			return;
		}

		channelModule.submitData(activity, userExtraData);
	}

	public void hfPay(Activity activity, HfPayParams payParams) {
		if (payParams == null) {
			Log.e("hf_sdk", "hfCommonsdk -> hfPay,参数为空!");
			return;
		}

		if (channelModule == null) {
			Log.e("hf_sdk", "hfCommonsdk -> hfPay,channelModule == null");
			return;
		}

		channelModule.pay(activity, payParams);
	}

	/**
	 * Must be called before onApplicationCreate, since this is where the lifecycle object loads
	 * the module and registers its application and activity callbacks.
	 */
	public void onApplicationAttachBaseContextInApplication(Application application, Context context) {
		HfPlatformLifecycle.getInstance().onApplicationAttachBaseContext(application, context);
	}

	public void onApplicationCreate(Application application) {
		// If the attach step already loaded the module, the factory returns that cached object, so
		// both classes share one instance.
		channelModule = ModuleFactory.getInstance().getChannelModule(application);
		HfPlatformLifecycle.getInstance().onApplicationCreate(application);
	}

	public void onApplicationConfigurationChanged(Application application, Configuration config) {
		HfPlatformLifecycle.getInstance().onApplicationConfigurationChanged(application, config);
	}

	public void onApplicationTerminate(Application application) {
		HfPlatformLifecycle.getInstance().onTerminate(application);
	}

	/**
	 * This and the activity forwarders below have effect only after the attach step has created
	 * the callback registry.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){
		HfPlatformLifecycle.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onBackPressed(Activity activity){
		HfPlatformLifecycle.getInstance().onBackPressed(activity);
	}

	public void onConfigurationChanged(Activity activity, Configuration newConfiguration){
		HfPlatformLifecycle.getInstance().onConfigurationChanged(activity, newConfiguration);
	}

	public void onStart(Activity activity){
		HfPlatformLifecycle.getInstance().onStart(activity);
	}

	public void onPause(Activity activity){
		HfPlatformLifecycle.getInstance().onPause(activity);
	}

	public void onResume(Activity activity){
		HfPlatformLifecycle.getInstance().onResume(activity);
	}

	public void onNewIntent(Activity activity, Intent newIntent){
		HfPlatformLifecycle.getInstance().onNewIntent(activity, newIntent);
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode,String[] permissions,int[] grantResults){
		HfPlatformLifecycle.getInstance().onRequestPermissionsResult(activity , requestCode,permissions,grantResults);
	}

	public void onStop(Activity activity){
		HfPlatformLifecycle.getInstance().onStop(activity);
	}

	public void onDestroy(Activity activity){
		HfPlatformLifecycle.getInstance().onDestroy(activity);
	}

	public void onRestart(Activity activity){
		HfPlatformLifecycle.getInstance().onRestart(activity);
	}

	public void onWindowFocusChanged(Activity activity,boolean hasFocus){
		HfPlatformLifecycle.getInstance().onWindowFocusChanged(activity, hasFocus);
	}

	//执行渠道特殊接口
	public void optcApi(String apiName, String json) {
		if (null != channelModule) {
			try {
				// Looks up a public method, inherited ones included, named apiName that takes one
				// String, then calls it on the module with json; a missing method or an exception
				// thrown inside it is logged and swallowed, and with no module the call is
				// silently skipped.
				Class<?> classType = Class.forName(channelModule.getModuleName());
				Method method = classType.getMethod(apiName, String.class);
				method.invoke(channelModule, json);
			} catch (Exception e) {
				FLogger.e("hf_sdk", "执行渠道特殊api异常");
				FLogger.Ex("hf_sdk", e);
			}
		}
	}
}
