/*
 * Adapts a channel-specific SDK to the common module interface. It wraps each game-facing call in
 * state checks and sends channel results back to the game's IHfSdkListener on the UI thread.
 * initModule reads the manifest ids and starts channel init, and a successful init sets
 * channelInitialized, which gates login, submitData and pay. Login success builds channelInfo and
 * sets loggedIn, and pay needs both. Pay creates an order on the server from a worker thread, then
 * passes the filled params to payChannel on the UI thread.
 */
package hf.sdk.common.abs;

import android.app.Activity;
import android.text.TextUtils;

import hf.sdk.common.abs.innercallbacks.IDialogListener;
import hf.sdk.common.abs.innercallbacks.IinitListener;
import hf.sdk.common.abs.innercallbacks.IloginStateListener;
import hf.sdk.common.abs.innercallbacks.IpayListener;
import hf.sdk.common.abs.innercallbacks.IverifyListener;
import hf.sdk.common.api.HttpRequest;
import hf.sdk.common.api.PayParamsBuilder;
import hf.sdk.common.api.UserExtraParamsBuilder;
import hf.sdk.common.bean.HfOrder;
import hf.sdk.common.ui.NoticeDialog;
import hf.sdk.common.utils.misc.FLogger;
import hf.sdk.common.utils.misc.ManifestUtil;
import hf.sdk.common.utils.misc.ThreadManager;
import hf.sdk.common.utils.misc.UIUtil;
import hf.sdk.shell.callback.IHfSdkListener;
import hf.sdk.shell.module.ICommonInterface;
import hf.sdk.shell.proxy.HfPayParams;
import hf.sdk.shell.proxy.HfUserExtraData;

import java.util.Map;

import org.json.JSONObject;

public abstract class AbsChannelSdk implements ICommonInterface {

	protected String TAG = "hf_sdk";

	private Activity activity;
	private IHfSdkListener hfSdkListener;
	private String gameId;
	private String appKey;
	private String channelId;
	private String subChannelId;

	private String moduleName;

	@Override
	public void initModule(Activity activity, IHfSdkListener hfSdkListener) {
		try {
			this.hfSdkListener = hfSdkListener;
			this.activity = activity;

			// Manifest ids are read before channel init so they are set before any later call uses
			// them. The catch only logs and shows a toast; it does not call the game's listener.
			loadMetaData();
			initChannel(activity, initListener);
		} catch (final Exception e) {
			FLogger.e(TAG, " init error... " + e.getMessage());
			FLogger.Ex(TAG, e);

			UIUtil.toastShortOnMain(activity,
					"初始化异常." + e.getMessage());
		}
	}

	protected abstract void initChannel(Activity activity, IinitListener initListener);

	/**
	 * Set only by the init listener: false until the channel reports success, and reset to false
	 * on init failure.
	 */
	private boolean channelInitialized = false;
	private IinitListener initListener = new IinitListener() {
		@Override
		public void initSuc(final Map<String, String> param) {
			FLogger.i(TAG, "渠道sdk初始化成功 :" + (param != null ? param.toString() : "null"));
			FLogger.w(TAG, "回调cp 渠道sdk初始化成功");

			channelInitialized = true;

			// Game callbacks go through runUI on the activity saved in initModule, whatever thread
			// the channel reports from.
			UIUtil.runUI(activity, new Runnable() {
				@Override
				public void run() {
					hfSdkListener.initSuc("");
				}
			});
		}

		@Override
		public void initFailed(final String msg) {
			FLogger.w(TAG, "回调cp 渠道sdk初始化失败:" + msg);
			channelInitialized = false;

			UIUtil.runUI(activity, new Runnable() {
				@Override
				public void run() {
					hfSdkListener.initFailed("渠道初始化失败:" + msg);
				}
			});
		}
	};

	/**
	 * Built on login success as channelId@subChannelId@gameId@sid, so ids 1, 2, 100 and sid abc
	 * give 1@2@100@abc. It is sent with role reports and order creation, and pay stops while it is
	 * empty.
	 */
	private String channelInfo;
	private boolean loggedIn = false;

	@Override
	public final void login(Activity activity) {
		// Login needs a successful channel init, and a call made while already logged in is
		// ignored.
		if (!channelInitialized) {
			UIUtil.toastShortOnMain(activity, "初始化未完成...");
			return;
		}

		if (loggedIn) {
			FLogger.e(TAG, "已处于登录状态...");
			return;
		}

		FLogger.i(TAG, "start loginChannel!");

		loginChannel(activity, loginListener);
	}

	protected abstract void loginChannel(Activity activity, IloginStateListener loginListener);

	private IloginStateListener loginListener = new IloginStateListener() {
		@Override
		public void onLoginSuc(final Map<String, String> params, IverifyListener verifyListener) {
			JSONObject jsonObject = new JSONObject();

			channelInfo = channelId + "@" + subChannelId + "@" + gameId + "@" + params.get("sid");

			try {
				jsonObject.put("gameId", gameId);
				jsonObject.put("version", "3.0");
				jsonObject.put("channel", channelInfo);
				jsonObject.put("ext", "");
				// Channel params are put after the fixed keys, so a channel key with the same
				// name, such as gameId, replaces the fixed value.
				for (Map.Entry<String, String> entry : params.entrySet()) {
					jsonObject.put(entry.getKey(), entry.getValue());
				}
			} catch (Exception e) {
				FLogger.Ex("hf_sdk", e);
			}

			final String result = jsonObject.toString();

			FLogger.w(TAG, "回调cp 登录成功:" + result);
			loggedIn = true;
			UIUtil.runUI(activity, new Runnable() {
				@Override
				public void run() {
					hfSdkListener.onLoginSuc(result);
				}
			});

		}

		@Override
		public void onLoginFailed(final String msg) {
			FLogger.w(TAG, "回调cp 登录失败:" + msg);
			loggedIn = false;
			UIUtil.toastShortOnMain(activity, msg);

			UIUtil.runUI(activity, new Runnable() {
				@Override
				public void run() {
					hfSdkListener.onLoginFailed("渠道登录失败:" + msg);
				}
			});

		}

		@Override
		public void onLogout(final boolean shouldRelogin) {
			FLogger.w(TAG, "回调cp 登出成功:" + shouldRelogin);
			// A logout reported by the channel also clears loggedIn, so login can be called again.
			loggedIn = false;
			UIUtil.runUI(activity, new Runnable() {
				@Override
				public void run() {
					hfSdkListener.onLogout(shouldRelogin);
				}
			});
		}
	};

	@Override
	public final void logout(Activity activity, boolean isRelogin) {
		// This only forwards to the channel; loggedIn is cleared later by the channel's onLogout
		// callback, not here.
		if (!loggedIn) {
			FLogger.e(TAG, "还未登录!");
			return;
		}
		FLogger.i(TAG, "开始渠道sdk登出...");
		logoutChannel(activity, isRelogin);
	}

	protected abstract void logoutChannel(Activity activity, boolean isRelogin);

	@Override
	public final void submitData(final Activity activity, final HfUserExtraData params) {
		if (!channelInitialized) {
			FLogger.e(TAG, "has not init ");
			return;
		}
		FLogger.i(TAG, "start submitChannelData!");
		// Once init has succeeded the channel always receives the data. Only create-role,
		// enter-game and level-up events are also posted to the server on a pooled thread, and
		// that result is only logged.
		submitChannelData(activity, params);

		int dataType = params.getDataType();
		if (dataType == HfUserExtraData.TYPE_CREATE_ROLE ||
				dataType == HfUserExtraData.TYPE_ENTER_GAME ||
				dataType == HfUserExtraData.TYPE_LEVEL_UP
		) {
			ThreadManager.getInstance().submit(new Runnable() {
				@Override
				public void run() {
					Map<String, String> buildParam = UserExtraParamsBuilder.buildUserExtraParams(activity, params, gameId, appKey, channelInfo);
					String res = HttpRequest.post(ComConstants.getRoleInfoUrl(), buildParam);
					try {
						JSONObject jsonObject = new JSONObject(res);
						String code = jsonObject.optString("code");
						// Any code other than HF_SC_000 is logged as a failure, and a reply that
						// is not JSON throws and is logged too.
						if ("HF_SC_000".equals(code)) {
							FLogger.i(TAG, "上报信息到hf成功:" + jsonObject.optString("userId"));
						} else {
							FLogger.i(TAG, "上报信息到hf失败");
						}
					} catch (Exception e) {
						FLogger.Ex(TAG, e);
					}

				}
			});
		}
	}

	protected abstract void submitChannelData(Activity activity, HfUserExtraData params);

	@Override
	public final void pay(final Activity activity, final HfPayParams params) {
		if (!channelInitialized) {
			UIUtil.toastShortOnMain(activity, "未初始化成功，停止支付!");
			FLogger.e(TAG, "未初始化成功,停止支付!");
			return;
		}

		// Pay requires init, login and a non-empty channelInfo. A failed check returns without
		// calling the game's listener; the first two checks also show a toast.
		if (!loggedIn) {
			UIUtil.toastShortOnMain(activity, "未登录成功，停止支付!");
			FLogger.e(TAG, "未登录成功,停止支付!");
			return;
		}
		if (TextUtils.isEmpty(channelInfo)) {
			FLogger.e(TAG, "channelInfo is null !");
			return;
		}

		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				Map<String, String> reqParam = PayParamsBuilder.buildPayParams(activity, params, gameId, appKey, channelInfo);
				// Subclass extras are merged last, so they can override keys built by
				// PayParamsBuilder.
				Map<String, String> specialParam = getChannelOrderSpecialParam(params);
				if (specialParam != null) {
					reqParam.putAll(specialParam);
				}

				String orderResult = HttpRequest.post(ComConstants.getOrderUrl(), reqParam);
				try {
					JSONObject jsonObject = new JSONObject(orderResult);

					// A missing status, msg or extend makes getInt or getString throw, and the
					// catch reports that as a pay failure.
					int status = jsonObject.getInt("status");
					String msg = jsonObject.getString("msg");
					String ext = jsonObject.getString("extend");

					// Status 0 is treated as a created order, with msg carrying orderId@openId;
					// for example 123@u456 gives hf order 123 and uid u456. If msg has no @ the
					// runnable returns with no callback to the game.
					if (status == 0) {
						if (msg == null || !msg.contains("@")) {
							return;
						}

						final String[] msgArr = msg.split("@");
						String hforderId = msgArr[0];
						String openId = msgArr[1];

						params.setHfUid(openId);
						params.setHfOrder(new HfOrder(hforderId, ext));

						FLogger.i(TAG, "start payChannel!");

						UIUtil.runUI(activity, new Runnable() {
							@Override
							public void run() {
								// The listener keeps the game's orderId so that both pay results
								// echo it back.
								payChannel(activity, params, new MyPayListener(params.getOrderId()));
							}
						});
					} else {
						FLogger.w(TAG, "回调cp 创建订单失败 status:" + status);
						UIUtil.runUI(activity, new Runnable() {
							@Override
							public void run() {
								hfSdkListener.onPayFail("创建订单失败 status:" + status);
							}
						});
					}
				} catch (final Exception e) {
					FLogger.Ex(TAG, e);
					FLogger.w(TAG, "回调cp 创建订单失败 " + e.getMessage());
					UIUtil.runUI(activity, new Runnable() {
						@Override
						public void run() {
							hfSdkListener.onPayFail(e.getMessage());
						}
					});
				}
			}
		});

	}

	protected abstract void payChannel(final Activity activity, HfPayParams params, IpayListener payListener);

	/**
	 * 空实现,如果不想重写这个方法,在这个里面返回null.
	 */
	protected Map<String, String> getChannelOrderSpecialParam(HfPayParams params) {
		return null;
	}

	/**
	 * Wraps each channel pay result as JSON holding the game order id and the channel message
	 * under ext before passing it to the game.
	 */
	private class MyPayListener implements IpayListener {
		private String orderId;

		public MyPayListener(String orderId) {
			this.orderId = orderId;
		}

		@Override
		public void onPaySuc(final String msg) {
			FLogger.w(TAG, "回调cp 支付成功:" + msg);
			UIUtil.runUI(activity, new Runnable() {
				@Override
				public void run() {
					hfSdkListener.onPaySuc(getRmsg(msg));
				}
			});
		}

		@Override
		public void onPayFail(final String msg) {
			FLogger.w(TAG, "回调cp 支付失败:" + msg);
			UIUtil.runUI(activity, new Runnable() {
				@Override
				public void run() {
					hfSdkListener.onPayFail(getRmsg(msg));
				}
			});
		}

		protected String getRmsg(String ext) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("orderId", orderId);
				jsonObject.put("ext", ext);
			} catch (Exception e) {
				FLogger.Ex(TAG, e);
			}

			return jsonObject.toString();
		}
	}

	@Override
	public final void exit(final Activity activity) {
		// Confirming exit clears loggedIn and notifies the game; cancel and dismiss only log.
		IDialogListener exitListener = new IDialogListener() {

			@Override
			public void clickConfirm() {
				loggedIn = false;
				FLogger.w(TAG, "回调cp 点击了确认退出");
				UIUtil.runUI(activity, new Runnable() {
					@Override
					public void run() {
						hfSdkListener.onExit();
					}
				});
			}

			@Override
			public void clickCancel() {
				FLogger.d(TAG, "点击了取消退出");
			}

			@Override
			public void onDismiss() {
				FLogger.d(TAG, "退出对话框消失");
			}
		};

		// If the channel shows its own exit UI, exitChannel returns true. Otherwise, or before
		// init has succeeded, the common NoticeDialog is shown with the same listener.
		if (channelInitialized) {
			boolean hasExitDialogOnChannelSdk = exitChannel(activity, exitListener);
			if (!hasExitDialogOnChannelSdk) {
				NoticeDialog nd = new NoticeDialog(activity, "确认退出", "继续游戏", "退出游戏", exitListener);
				nd.show(NoticeDialog.TYPE_EXIT);
			}
		} else {
			NoticeDialog nd = new NoticeDialog(activity, "确认退出", "继续游戏", "退出游戏", exitListener);
			nd.show(NoticeDialog.TYPE_EXIT);
		}
	}

	protected abstract boolean exitChannel(final Activity activity, IDialogListener exitListener);

	@Override
	public String getModuleName() {
		return moduleName;
	}

	@Override
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
	 * 支付的时候,必须从这里放回这4个数据
	 */
	private void loadMetaData() {
		// Ids are stored as strings because they are joined into channelInfo and the request
		// params.
		gameId = ManifestUtil.getMetaInt(activity, "hf_app_id") + "";
		appKey = ManifestUtil.getMetaString(activity, "hf_appkey");

		channelId = ManifestUtil.getMetaInt(activity, "hf_channelId") + "";
		subChannelId = ManifestUtil.getMetaInt(activity, "hf_subChannelId") + "";
	}

	/**
	 * Returns the value read in initModule, which is null before that call.
	 */
	public String getHf_channelId() {
		return channelId;
	}

	public String getHf_subChannelId() {
		return subChannelId;
	}
}
