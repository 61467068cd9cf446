/*
 * Shows an optional splash image, then starts the entry activity named in manifest metadata. Each
 * lifecycle event is forwarded to a channel module's proxy when the module provides one. The
 * hf_splash_pic flag decides what triggers the hand-off. With it set, the end of a 1.5 second
 * fade-in, or a missing image, launches the entry. Without it, the proxy's init callback does, or
 * an immediate call when there is no proxy. goToEntryActivity starts the entry at most once and
 * then finishes this activity.
 */
package hf.sdk.common.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import hf.sdk.common.utils.misc.FLogger;
import hf.sdk.common.utils.misc.ManifestUtil;
import hf.sdk.common.utils.misc.ResUtils;
import hf.sdk.shell.callback.ICommonCallBack;
import hf.sdk.shell.module.ICommonInterface;
import hf.sdk.shell.module.ModuleFactory;

/**
 * setBackground, used below, needs API 16, so the API-level lint check is suppressed.
 */
@SuppressLint("NewApi")
public class HfWelcomeActivity extends Activity {

	/**
	 * Non-null only when the channel module implements IwelcomeActivityProxy; every override
	 * checks it before forwarding.
	 */
	private IwelcomeActivityProxy.LifecycleProxy proxy;
	private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		ICommonInterface channelPlugin = ModuleFactory.getInstance().getChannelModule(activity);
		// Read before init, so the callbacks already know whether the animation owns the hand-off,
		// even if init answers at once.
		splashPicEnabled = ManifestUtil.getMetaBoolean(activity, "hf_splash_pic", false);
		if (channelPlugin instanceof IwelcomeActivityProxy) {
			proxy = ((IwelcomeActivityProxy) channelPlugin).getProxy();
			// Both success and failure start the entry, so a failed channel init does not block
			// launch. With the splash enabled, the callbacks only log.
			proxy.init(activity, new ICommonCallBack() {
				@Override
				public void onSuccess(int code, String msg) {
					FLogger.d(tag, "code:" + code + " msg:" + msg);
					if (!splashPicEnabled) {
						goToEntryActivity();
					}
				}

				@Override
				public void onFailed(int code, String msg) {
					FLogger.e(tag, "code:" + code + " msg:" + msg);
					if (!splashPicEnabled) {
						goToEntryActivity();
					}
				}
			});
		}
		if (splashPicEnabled) {
			// Fades from half to full opacity over 1500 ms; reaching the end launches the entry.
			Animation mAnimation = new AlphaAnimation(0.5f, 1.0f);
			mAnimation.setDuration(1500);
			mAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					FLogger.d(tag, "onAnimationEnd");
					goToEntryActivity();
				}
			});

			Drawable drawable = null;
			int ori = getResources().getConfiguration().orientation;
			FLogger.d(tag, "ori:" + ori);
			// Picks the landscape or portrait image; any other orientation value leaves drawable
			// null.
			if (ori == Configuration.ORIENTATION_LANDSCAPE) {
				drawable = ResUtils.getInstance().getDrawable("hf_commonsdk_welecome_land");
			} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
				drawable = ResUtils.getInstance().getDrawable("hf_commonsdk_welecome");
			}
			// Without an image, the splash is skipped and the entry launches at once; return
			// avoids setting an empty view.
			if (drawable == null) {
				goToEntryActivity();
				return;
			}
			FrameLayout frameLayout = new FrameLayout(this);
			frameLayout.setBackground(drawable);
			// The animation is attached to the layout rather than started directly, so it plays
			// once the view is drawn.
			frameLayout.setAnimation(mAnimation);
			setContentView(frameLayout);
		} else {
			FLogger.d(tag, " this channel hasPic :false ");
			// No proxy init callback and no animation will launch it, so launch now.
			if (proxy == null) {
				goToEntryActivity();
			}
		}
	}

	/**
	 * Init callbacks, the animation end and the direct calls can each reach goToEntryActivity;
	 * this flag lets only the first one start the entry.
	 */
	private boolean entryStarted = false;

	private void goToEntryActivity() {
		try {
			if (entryStarted) {
				FLogger.w(tag, "goCpLauncherActivity return!");
				return;
			}
			// Set before the class lookup, so a failed attempt is not retried by a later trigger.
			entryStarted = true;
			// The class comes from the hf_entryactivity meta value. A missing or unknown class
			// name throws, and the error is only logged, which leaves this activity open.
			Class<?> klass = Class.forName(ManifestUtil.getMetaString(activity, "hf_entryactivity"));
			Intent intent = new Intent();
			intent.setClass(this, klass);
			startActivity(intent);
			// finish removes the splash from the back stack.
			finish();
		} catch (Exception e) {
			FLogger.Ex(tag, e);
		}
	}

	/**
	 * Each lifecycle override calls super first, then forwards to the proxy with this activity.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (proxy != null) {
			proxy.onStart(activity);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (proxy != null) {
			proxy.onResume(activity);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (proxy != null) {
			proxy.onPause(activity);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (proxy != null) {
			proxy.onStop(activity);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (proxy != null) {
			proxy.onRestart(activity);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (proxy != null) {
			proxy.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onBackPressed() {
		// super runs first, which by default finishes the activity, before the proxy sees the back
		// press.
		super.onBackPressed();
		if (proxy != null) {
			proxy.onBackPressed(activity);
		}
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		if (proxy != null) {
			proxy.onNewIntent(activity, newIntent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (proxy != null) {
			proxy.onDestroy(activity);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (proxy != null) {
			proxy.onWindowFocusChanged(activity, hasFocus);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (proxy != null) {
			proxy.onConfigurationChanged(activity, newConfig);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (proxy != null) {
			proxy.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	/**
	 * Set once in onCreate from hf_splash_pic; false when the meta entry is absent.
	 */
	private boolean splashPicEnabled = false;

	/**
	 * Log tag for every message from this activity.
	 */
	private String tag = "hf_sdk";
}
