/*
 * Contract a channel module fulfils so the proxy can forward initialisation, account, data,
 * payment and exit calls to it, each with the calling Activity.
 */
package hf.sdk.shell.module;

import android.app.Activity;

import hf.sdk.shell.callback.IHfSdkListener;
import hf.sdk.shell.proxy.HfPayParams;
import hf.sdk.shell.proxy.HfUserExtraData;

public interface ICommonInterface extends IModule {
	/**
	 * Key under which ModuleFactory stores and loads the implementing class name.
	 */
	int MODULE_TYPE = 1;

	void initModule(Activity activity, IHfSdkListener iHfSdkListener);

	void login(Activity activity);

	void logout(Activity activity, boolean isLogoutSDk);

	void submitData(Activity activity, HfUserExtraData userExtraData);

	void pay(Activity activity, HfPayParams payparams);

	void exit(Activity activity);
}
