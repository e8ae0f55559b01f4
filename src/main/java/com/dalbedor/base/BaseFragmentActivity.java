/*
 * FragmentActivity version of the base screen: one shared LoadingDialog limited by a single
 * timeout on mainHandler, a top bar whose left and right clicks go to back and close listeners,
 * toast helpers, and slide animations on each start and finish. showLoading builds or reuses the
 * dialog and then arms the timeout; dismissLoading, which finish calls, drops the timeout and
 * closes the dialog. Text updates for an existing dialog travel as messages to the handler made in
 * onCreate.
 */
package com.dalbedor.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.app.R;
import com.dalbedor.common.LoadingDialog;
import com.dalbedor.common.TopCtrlBar;
import com.dalbedor.util.StringUtils;

@SuppressLint("NewApi")
public class BaseFragmentActivity extends FragmentActivity {
	
	protected LoadingDialog loadingDialog;
	
	protected TopCtrlBar topCtrlBar;
	
	/**
	 * Message codes are these strings' hashCode values; the code for updateTextKey marks a text
	 * update.
	 */
	public final String timeOutKey = "LOADING_TIME_OUT";
	public final String successKey = "LOADING_SUCCESE";
	public final String exceptionKey = "LOADING_EXCEPTION";
	public final String failKey = "LOADING_FAIL";
	public final String cancelKey = "LOADING_CANCEL";
	public final String dismissKey = "LOADING_DISMISS";
	public final String updateTextKey = "LOADING_UPDATE_TEXT";
	
	public Handler handler = null;
	
	/**
	 * Bound to the creating thread's looper; only the timeout task is posted to it here, so
	 * clearing it cancels that task.
	 */
	Handler mainHandler = new Handler();
	
	BaseFragmentActivityBackCallback backCallback = null;
	BaseFragmentActivityCloseCallback closeCallback = null;
	
	/**
	 * The first call fixes backCancelable and touchBackground and attaches the cancel and dismiss
	 * listeners; later calls only change the text. Null text becomes opt_going.
	 */
	private void showLoadingDialog(CharSequence text, boolean backCancelable, boolean touchBackground) {
		CharSequence textTemp = text;
		if (textTemp == null) {
			textTemp = getString(R.string.opt_going);
		}
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, backCancelable, touchBackground, textTemp, null);
			loadingDialog.setOnCancelListener(new BaseFragmentActivityCancelListener(this));
			loadingDialog.setOnDismissListener(new BaseFragmentActivityDismissListener(this));
		} else {
			updateLoadingText(textTemp);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	/**
	 * Each call drops any earlier timeout, so the clock restarts. Non-positive seconds become 20;
	 * e.g. 15 posts the task 15000 ms ahead.
	 */
	private void startTimeout(int seconds) {
		// 清除所有回调和消息
		mainHandler.removeCallbacksAndMessages(null);
		int sec = seconds;
		if (sec <= 0) {
			sec = 20;
		}
		BaseFragmentActivityTimeoutTask timeoutTask = new BaseFragmentActivityTimeoutTask(this);
		mainHandler.postDelayed(timeoutTask, sec * 1000);
	}
	
	private Handler createHandler() {
		return new BaseFragmentActivityLoadingHandler(this);
	}
	
	/**
	 * Runs from onStart and from each top bar setter; the current layout needs a view with id
	 * topCtrlBar.
	 */
	private void ensureTopBar() {
		if (topCtrlBar == null) {
			topCtrlBar = (TopCtrlBar) this.findViewById(R.id.topCtrlBar);
			bindTopBarCallbacks();
		}
	}
	
	private void bindTopBarCallbacks() {
		topCtrlBar.setLBarClickCallBack(new BaseFragmentActivityBackListener(this));
		topCtrlBar.setRBarClickCallBack(new BaseFragmentActivityCloseListener(this));
	}
	
	protected void setTopBarRightIconVisibility(int visibility) {
		ensureTopBar();
		topCtrlBar.setRightIconVisibility(visibility);
	}
	
	/**
	 * Empty by default; subclasses override it.
	 */
	protected void onHandleMessage(Message msg) {
		
	}
	
	protected void setBackCallback(BaseFragmentActivityBackCallback l) {
		this.backCallback = l;
	}
	
	protected void setCloseCallback(BaseFragmentActivityCloseCallback l) {
		this.closeCallback = l;
	}
	
	/**
	 * If no dialog exists, this creates a hidden one with both flags false and no listeners, which
	 * later showLoading calls keep. Otherwise the text is posted to handler, so onCreate must have
	 * run.
	 */
	public void updateLoadingText(CharSequence text) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this,false,false,text,null);
		} else {
			Message msg = new Message();
			msg.what = updateTextKey.hashCode();
			msg.obj = text;
			handler.sendMessage(msg);
		}
	}
	
	// 显示等待层
	public void showLoading(CharSequence text, int timeOutSeconds, boolean backCancelable, boolean touchBackground) {
		showLoadingDialog(text, backCancelable, touchBackground);
		startTimeout(timeOutSeconds);
	}
	
	/**
	 * The default message is used only when e is null; a null getMessage() is passed on as is.
	 */
	protected void showExceptionToast(Exception e) {
		String defaultErrMsg = getString(R.string.opt_exception_occurred);
		String errMsg = defaultErrMsg;
		if (e != null) {
			errMsg = e.getMessage();
		}
		Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Null or empty text falls back to opt_fail.
	 */
	protected void showToast(String text) {
		String defaultToastMsg = getString(R.string.opt_fail);
		String toastMsg = defaultToastMsg;
		if (!StringUtils.isEmpty(text)) {
			toastMsg = text;
		}
		Toast.makeText(getApplicationContext(), toastMsg, Toast.LENGTH_SHORT).show();
	}
	
	protected void setTopBarRightText(String text) {
		ensureTopBar();
		topCtrlBar.setRightText(text);
	}
	
	protected void onLoadingSuccess() {
		
	}
	
	/**
	 * dismissLoading runs first so no timeout fires after finishing; the transition call comes
	 * after super.finish, as Android requires.
	 */
	@Override
	public void finish() {
		dismissLoading();
		super.finish();
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
	}
	
	protected void showTimeOutToast() {
		Toast.makeText(getApplicationContext(), R.string.opt_timeOut, Toast.LENGTH_SHORT).show();
	}
	
	protected void onLoadingCancel() {
		
	}
	
	protected void onLoadingDismiss() {
		
	}
	
	// 销毁等待层
	public void dismissLoading() {
		// 清除所有回调和消息
		mainHandler.removeCallbacksAndMessages(null);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate and come before any updateLoadingText on an existing dialog.
		handler = createHandler();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		ensureTopBar();
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// All four launch overloads apply the same slide-in animation.
		overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
	}
	
	@Override
	public void startActivity(Intent intent, Bundle options) {
		super.startActivity(intent, options);
		overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(intent, requestCode, options);
		overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
	}
	
}
