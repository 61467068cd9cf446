/*
 * Relays application and activity lifecycle events to the channel module when it implements the
 * optional callback interfaces. onApplicationAttachBaseContext must run first: it installs
 * MultiDex and loads the module through ModuleFactory. It keeps the module as the application
 * callback if it implements IAppication, and adds it to an ActivityCallBacks registry if it
 * implements IActivityCallback. Every later event checks the matching field and does nothing while
 * it is null, and onApplicationCreate also initialises resource lookup, the server switch and
 * logging.
 */
package hf.sdk.shell.proxy;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

import hf.sdk.common.ServerSwitch;
import hf.sdk.common.utils.misc.FLogger;
import hf.sdk.common.utils.misc.ManifestUtil;
import hf.sdk.common.utils.misc.ResUtils;
import hf.sdk.shell.callback.ActivityCallBacks;
import hf.sdk.shell.callback.IActivityCallback;
import hf.sdk.shell.callback.IAppication;
import hf.sdk.shell.module.ICommonInterface;
import hf.sdk.shell.module.ModuleFactory;

public class HfPlatformLifecycle {
	private static volatile HfPlatformLifecycle instance;

	/**
	 * Created on the first attach call even when the module adds nothing to it, so activity events
	 * are passed to it from then on.
	 */
	private ActivityCallBacks activityCallBacks;

	/**
	 * Set at most once, to the module if it implements IAppication; stays null otherwise, which
	 * turns the application events into no-ops.
	 */
	private IAppication iAppication;

	private HfPlatformLifecycle(){}

	public static HfPlatformLifecycle getInstance() {
		if (instance == null) {
			synchronized (HfPlatformLifecycle.class) {
				if (instance == null) {
					instance = new HfPlatformLifecycle();
				}
			}
		}
		return instance;
	}

	public void onApplicationAttachBaseContext(Application application, Context base) {
		Log.v("hf_sdk", "hfApplication attachBaseContext");
		//解決5.0 以下app無法啟動問題
		MultiDex.install(application);
		// Runs before HfCommonSdk.onApplicationCreate fetches the module, so this call does the
		// manifest read and reflection, and the later one gets the cached instance.
		ICommonInterface channelModule = ModuleFactory.getInstance().getChannelModule(application);
		if (channelModule == null) {
			Log.e("hf_sdk", "渠道sdk对接实例化失败,channelModule is null");
			return;
		}

		String moduleName = channelModule.getModuleName();
		Log.e("hf_sdk", "渠道sdk对接实例化成功,类名:" + moduleName);

		setApplicationLife(application,base,channelModule);

		setActivityLife(channelModule);
	}

	private void setActivityLife(ICommonInterface channelModule) {
		if (activityCallBacks == null) {
			FLogger.e("hf_sdk", "setActivityLife");

			activityCallBacks = new ActivityCallBacks();

		}
		// Nothing here checks whether the module was already added, so each call to the attach
		// step with the same module adds it again.
		if (channelModule instanceof IActivityCallback){
			activityCallBacks.addActivityCallBack((IActivityCallback)channelModule);
			FLogger.e("hf_sdk", "setActivityLife addActivityCallBack");
		}
	}

	private void setApplicationLife(Application application,Context base,ICommonInterface channelModule) {

		if (iAppication == null) {
			if (channelModule instanceof IAppication) {
				iAppication = (IAppication)channelModule;
			}
		}

		if (iAppication != null) {
			// Forwarded on every attach call, not just the one that set the field.
			iAppication.onAttachBaseContext(application,base);
		}
	}

	public void onApplicationConfigurationChanged(Application application,Configuration config) {
		Log.v("hf_sdk", "hfApplication onConfigurationChanged");
		if (iAppication != null) {
			iAppication.onConfigurationChanged(application,config);
		}
	}

	public void onApplicationCreate(Application application) {
		Log.v("hf_sdk", "hfApplication onCreate");
		if (iAppication != null) {
			// The module's onCreate runs before resources, server selection and logging are
			// initialised below.
			iAppication.onCreate(application);
		}
		// 初始化资源文件读取器
		ResUtils.init(application);
		// 初始化服务器配置（测试服or正式服）
		ServerSwitch.useDomainServer = ManifestUtil.getMetaBoolean(application, "hf_online", true);
		// Logging follows ServerSwitch.logEnabled, which this method does not set; hf_online falls
		// back to true when the meta-data is absent.
		FLogger.init(ServerSwitch.logEnabled);
	}

	public void onTerminate(Application application) {
		Log.v("hf_sdk", "hfApplication onTerminate");
		if (iAppication != null) {
			iAppication.onTerminate(application);
		}
	}

	private String getCurrentProcessName(Context context) {
		// Finds the running process entry whose pid equals this process's pid and returns its
		// name, or null when no entry matches.
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()){
			if (appProcess.pid == pid){
				return appProcess.processName;
			}
		}
		return null;
	}

    /**
     * Each activity forwarder below does nothing until the attach step has created the registry.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (null != activityCallBacks){
			activityCallBacks.onActivityResult(activity,requestCode,resultCode,data);
		}
	}

    public void onBackPressed(Activity activity) {
		if (null != activityCallBacks){
			activityCallBacks.onBackPressed(activity);
		}
	}

    public void onConfigurationChanged(Activity activity, Configuration newConfiguration) {
		if (null != activityCallBacks){
			activityCallBacks.onConfigurationChanged(activity,newConfiguration);
		}
	}

    public void onStart(Activity activity) {
		if (null != activityCallBacks){
			activityCallBacks.onStart(activity);
		}
	}

    public void onPause(Activity activity) {
		if (null != activityCallBacks){
			activityCallBacks.onPause(activity);
		}
    }

    public void onResume(Activity activity) {
		if (null != activityCallBacks){
			activityCallBacks.onResume(activity);
		}
    }

    public void onNewIntent(Activity activity, Intent newIntent) {
		if (null != activityCallBacks){
			activityCallBacks.onNewIntent(activity,newIntent);
		}
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		if (null != activityCallBacks){
			activityCallBacks.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
		}
    }

    public void onStop(Activity activity) {
		if (null != activityCallBacks){
			activityCallBacks.onStop(activity);
		}
    }

    public void onDestroy(Activity activity) {
		if (null != activityCallBacks){
			activityCallBacks.onDestroy(activity);
		}
    }

    public void onRestart(Activity activity) {
		if (null != activityCallBacks){
			activityCallBacks.onRestart(activity);
		}
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
		if (null != activityCallBacks){
			activityCallBacks.onWindowFocusChanged(activity,hasFocus);
		}
    }
}
