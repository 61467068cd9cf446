/*
 * Builds and shows one of three AlertDialog variants (a normal notice, a warning and an exit
 * prompt) from the title and message strings given to the constructor. show picks a builder on
 * first use and caches the dialog in mDialog. Every variant's dismiss listener reports to the
 * IDialogListener and clears mDialog. Button clicks call clickConfirm or clickCancel first and
 * then dismiss, so onDismiss always follows a click callback.
 */
package hf.sdk.common.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hf.sdk.common.abs.innercallbacks.IDialogListener;
import hf.sdk.common.utils.misc.FLogger;
import hf.sdk.common.utils.misc.ResUtils;

public class NoticeDialog {

	
	/**正常*/
	public final static int TYPE_NORMAL = 1;
	
	/**警告*/
	public final static int TYPE_WARNING = 2;
	
	/**退出*/
	public final static int TYPE_EXIT = 3;
		
	
	/**
	 * Cached dialog; null until the first show, and reset to null by each variant's dismiss
	 * listener.
	 */
	private AlertDialog mDialog;

	private IDialogListener listener;

	private Activity mActivity;

	/**
	 * Default text that the constructor always overwrites, even with null.
	 */
	private String title = "你瞅啥?";

	private String msg = "瞅你咋的!";

	private String msg2 = "你再瞅试试?";

	public NoticeDialog(Activity activity , String title , String msg , String msg2 , IDialogListener listener){

		this.title =title;

		this.msg = msg;

		this.msg2 = msg2;

		mActivity = activity;

		this.listener = listener;

	}
	
	/**
	 * The dialog type only matters while mDialog is null; a later call with another type reuses
	 * the cached dialog until it is dismissed. For example, show(TYPE_WARNING) and then
	 * show(TYPE_EXIT) without a dismiss just logs that the dialog is showing.
	 */
	public void show(int type){

		if(mDialog == null){

			if(type == TYPE_NORMAL){

				mDialog = initNormalDialog();

			}else if (type == TYPE_WARNING){

				mDialog = initWarningDialog();

			}else if (type == TYPE_EXIT){

				mDialog = initExitDialog();

			}
		}

		// If type matched none of the constants, mDialog is still null here, and the exception
		// from isShowing is caught and logged, so nothing appears.
		try{

			if(!mDialog.isShowing()){

				mDialog.show();

			}else{

				FLogger.d("hf_sdk" ,"dialog is showing...");

			}

		}catch(Exception e){

			FLogger.Ex("hf_sdk",e);

		}

	}

	public void disMiss(){

		// Safe to call repeatedly or before show; it only acts on a visible dialog.
		if(mDialog !=null && mDialog.isShowing()){

			FLogger.v("hf_sdk" , "disMiss");

			mDialog.dismiss();

		}

	}
	
	
	
	@SuppressLint("NewApi")
	private AlertDialog initExitDialog(){

		AlertDialog.Builder builder = null;

		// Material light alert theme on API 21 and later, Holo light below; the other two builders
		// repeat this choice.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

			builder = new AlertDialog.Builder(mActivity,android.R.style.Theme_Material_Light_Dialog_Alert);

		}else{

			builder = new AlertDialog.Builder(mActivity,AlertDialog.THEME_HOLO_LIGHT);
		}
		
		
		// The title string becomes the dialog message; there is no separate title.
		builder.setMessage(title);
		
		builder.setCancelable(true);
		
		// The button labelled with msg reports clickCancel, while the neutral button labelled with
		// msg2 reports clickConfirm.
		builder.setPositiveButton(msg, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				if(listener != null){

					listener.clickCancel();
				}

				mDialog.dismiss();

			}

		});

		builder.setNeutralButton(msg2, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton){

				if(listener != null){

					listener.clickConfirm();
				}

				mDialog.dismiss();

			}
		});
		
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				
				if(listener != null){

					listener.onDismiss();

				}

				// Clearing the cache lets the next show build a fresh dialog, possibly of a
				// different type.
				mDialog = null;

			}

		});
		
		return builder.create();
		
	}


	@SuppressLint("NewApi")
	private AlertDialog initWarningDialog(){

		AlertDialog.Builder builder = null;

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

			builder = new AlertDialog.Builder(mActivity,android.R.style.Theme_Material_Light_Dialog_Alert);

		}else{

			builder = new AlertDialog.Builder(mActivity,AlertDialog.THEME_HOLO_LIGHT);
		}

		
		// The layout and view ids are resolved by name at runtime, so the layout must contain
		// tv_title, tv_msg, confi and rl_confrim, or a lookup fails.
		View view = View.inflate(mActivity, ResUtils.getInstance().getLayoutResByName("hf_commonsdk_wdialog"), null);
		
		TextView tv_title = view.findViewById(ResUtils.getInstance().getIdResByName("tv_title"));

		tv_title.getPaint().setFakeBoldText(true);
		
		tv_title.setText(title);
		
		TextView tv_msg = view.findViewById(ResUtils.getInstance().getIdResByName("tv_msg"));

		// Two leading tabs indent the first line of the message.
		tv_msg.setText("\t\t" + msg);

		TextView conf = view.findViewById(ResUtils.getInstance().getIdResByName("confi"));

		conf.getPaint().setFakeBoldText(true);

		conf.setText("确定");
		
		RelativeLayout rl_confrim = view.findViewById(ResUtils.getInstance().getIdResByName("rl_confrim"));

		builder.setView(view);
		
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
						
				if(listener != null){

					listener.onDismiss();
				}

				mDialog = null;

			}
		});
		
			
		// The click listener is on the surrounding RelativeLayout, so the whole confirm area is
		// clickable, not just the label.
		rl_confrim.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					
				if(listener != null){

					listener.clickConfirm();
				}

				mDialog.dismiss();

			}
		});

		return builder.create();
		
	}


	@SuppressLint("NewApi")
	private AlertDialog initNormalDialog() {

		AlertDialog.Builder builder = null;

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

			builder = new AlertDialog.Builder(mActivity,android.R.style.Theme_Material_Light_Dialog_Alert);

		}else{

			builder = new AlertDialog.Builder(mActivity,AlertDialog.THEME_HOLO_LIGHT);
		}
			
		// This layout has one confirm view and no cancel option; the dialog closes through that
		// view or a normal cancel.
		View view = View.inflate(mActivity, ResUtils.getInstance().getLayoutResByName("hf_commonsdk_ndialog"), null);
		
		TextView tv_title = view.findViewById(ResUtils.getInstance().getIdResByName("hf_commonsdk_tv_title"));
		
		tv_title.setText(title);
		
		TextView tv_msg = view.findViewById(ResUtils.getInstance().getIdResByName("hf_commonsdk_tv_content"));
		
		tv_msg.setText(msg);

		
		TextView tv_confirm = view.findViewById(ResUtils.getInstance().getIdResByName("hf_commonsdk_tv_comfi"));
		
		
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(listener != null){

					listener.clickConfirm();
				}

				mDialog.dismiss();

			}
		});
		
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				
				if(listener != null){

					listener.onDismiss();
				}

				mDialog = null;

			}
		});
		
		builder.setView(view);
		
		return builder.create();
		
		
	}
}
