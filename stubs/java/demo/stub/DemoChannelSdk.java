package demo.stub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import hf.sdk.common.abs.AbsChannelSdk;
import hf.sdk.common.abs.innercallbacks.IDialogListener;
import hf.sdk.common.abs.innercallbacks.IinitListener;
import hf.sdk.common.abs.innercallbacks.IloginStateListener;
import hf.sdk.common.abs.innercallbacks.IpayListener;
import hf.sdk.common.components.IwelcomeActivityProxy;
import hf.sdk.common.utils.misc.FLogger;
import hf.sdk.shell.callback.IActivityCallback;
import hf.sdk.shell.callback.IAppication;
import hf.sdk.shell.callback.ICommonCallBack;
import hf.sdk.shell.proxy.HfPayParams;
import hf.sdk.shell.proxy.HfUserExtraData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for a channel's own SDK, whose sign-in and billing service is not rebuilt here. Init
 * succeeds, login answers a generated sid, logout reports through the login listener, it has no
 * exit dialog of its own, and pay answers unpaid unless a test's own call sets it paid. It also
 * takes the application, activity and welcome-screen events, logging each one.
 */
public class DemoChannelSdk extends AbsChannelSdk implements IAppication, IActivityCallback,
		IwelcomeActivityProxy, IwelcomeActivityProxy.LifecycleProxy {

	/** Every event this channel received, in order, as "name:detail". */
	public final List<String> events = new ArrayList<String>();

	private IloginStateListener loginListener;

	private boolean paid = false;

	private void log(String event) {
		events.add(event);
		FLogger.i(TAG, "channel " + event);
	}

	private static String name(Context context) {
		return context.getClass().getSimpleName();
	}

	/** Only a test's own call makes this stand-in's payments succeed. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** A channel's own api, reached through HfCommonSdk.optcApi. */
	public void openUserCenter(String json) {
		log("openUserCenter:" + json);
	}

	@Override
	protected void initChannel(Activity activity, IinitListener initListener) {
		log("initChannel:" + name(activity));
		initListener.initSuc(new HashMap<String, String>());
	}

	@Override
	protected void loginChannel(Activity activity, IloginStateListener loginListener) {
		this.loginListener = loginListener;
		Map<String, String> params = new HashMap<String, String>();
		params.put("sid", UUID.randomUUID().toString().replace("-", ""));
		log("loginChannel:" + params.get("sid"));
		loginListener.onLoginSuc(params, null);
	}

	@Override
	protected void logoutChannel(Activity activity, boolean isRelogin) {
		log("logoutChannel:" + isRelogin);
		loginListener.onLogout(isRelogin);
	}

	@Override
	protected void submitChannelData(Activity activity, HfUserExtraData params) {
		log("submitChannelData:" + params.getDataType());
	}

	@Override
	protected void payChannel(Activity activity, HfPayParams params, IpayListener payListener) {
		String hfOrderId = params.getHfOrder().getOrderId();
		log("payChannel:" + hfOrderId + ":" + params.getTotalPrice());
		if (paid) {
			payListener.onPaySuc(hfOrderId);
		} else {
			payListener.onPayFail("unpaid " + hfOrderId);
		}
	}

	/** The channel's own product id joins the platform's order request. */
	@Override
	protected Map<String, String> getChannelOrderSpecialParam(HfPayParams params) {
		Map<String, String> special = new HashMap<String, String>();
		special.put("channelProductId", "demo." + params.getProductId());
		return special;
	}

	@Override
	protected boolean exitChannel(Activity activity, IDialogListener exitListener) {
		log("exitChannel:" + name(activity));
		return false;
	}

	@Override
	public void onCreate(Application application) {
		log("onCreate:" + name(application));
	}

	@Override
	public void onAttachBaseContext(Application application, Context base) {
		log("onAttachBaseContext:" + name(application));
	}

	@Override
	public void onConfigurationChanged(Application application, Configuration newConfig) {
		log("onConfigurationChanged:" + name(application));
	}

	@Override
	public void onTerminate(Application application) {
		log("onTerminate:" + name(application));
	}

	@Override
	public LifecycleProxy getProxy() {
		return this;
	}

	@Override
	public void init(Activity activity, ICommonCallBack callBack) {
		log("init:" + name(activity));
		callBack.onSuccess(0, "channel ready");
	}

	@Override
	public void onStart(Activity activity) {
		log("onStart:" + name(activity));
	}

	@Override
	public void onResume(Activity activity) {
		log("onResume:" + name(activity));
	}

	@Override
	public void onPause(Activity activity) {
		log("onPause:" + name(activity));
	}

	@Override
	public void onStop(Activity activity) {
		log("onStop:" + name(activity));
	}

	@Override
	public void onDestroy(Activity activity) {
		log("onDestroy:" + name(activity));
	}

	@Override
	public void onRestart(Activity activity) {
		log("onRestart:" + name(activity));
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult:" + name(activity) + ":" + requestCode);
	}

	@Override
	public void onBackPressed(Activity activity) {
		log("onBackPressed:" + name(activity));
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration newConfig) {
		log("onConfigurationChanged:" + name(activity));
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		log("onNewIntent:" + name(activity));
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		log("onRequestPermissionsResult:" + name(activity) + ":" + requestCode);
	}

	@Override
	public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
		log("onWindowFocusChanged:" + name(activity) + ":" + hasFocus);
	}
}
