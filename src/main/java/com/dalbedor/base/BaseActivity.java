/*
 * Base activity that gives each screen one loading dialog with a timeout, a top bar found on
 * demand, toast helpers and fixed slide animations whenever it starts an activity or finishes.
 * showLoading builds or reuses the dialog and then arms one delayed timeout task on mainHandler;
 * dismissLoading, which finish calls, cancels that task and closes the dialog. Text changes for an
 * existing dialog are sent as messages to the handler built in onCreate, so subclasses must call
 * super.onCreate first.
 */
package com.dalbedor.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.app.R;
import com.dalbedor.common.LoadingDialog;
import com.dalbedor.common.TopCtrlBar;
import com.dalbedor.util.StringUtils;

@SuppressLint("NewApi")
public class BaseActivity extends Activity {
	protected LoadingDialog loadingDialog;

	protected TopCtrlBar topCtrlBar;

	/**
	 * Each key's hashCode is used as a Message.what code for the loading handler;
	 * updateLoadingText sends the code for updateTextKey.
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
	 * Built with the no-argument constructor, so it posts to the looper of the thread that creates
	 * the activity; here it carries only the timeout task, so clearing all its callbacks cancels
	 * that task.
	 */
	Handler mainHandler = new Handler();

	BaseActivityBackCallback backCallback = null;
	BaseActivityCloseCallback closeCallback = null;

	/**
	 * Null text falls back to the opt_going string. backCancelable and touchBackground take effect
	 * only when the dialog is first built; later calls reuse it, only change its text, and show it
	 * if it is hidden.
	 */
	private void showLoadingDialog(CharSequence text, boolean backCancelable, boolean touchBackground) {
		CharSequence textTemp = text;
		if (textTemp == null) {
			textTemp = getString(R.string.opt_going);
		}
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this,backCancelable,touchBackground,textTemp,null);
			loadingDialog.setOnCancelListener(new BaseActivityCancelListener(this));
			loadingDialog.setOnDismissListener(new BaseActivityDismissListener(this));
		} else {
			updateLoadingText(textTemp);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * At most one timeout is pending because older ones are cleared first. Zero or less means 20
	 * seconds, e.g. 0 becomes a delay of 20 * 1000 = 20000 ms.
	 */
	private void startTimeout(int seconds) {
		// 清除所有回调和消息
		mainHandler.removeCallbacksAndMessages(null);
		int sec = seconds;
		if (sec <= 0) {
			sec = 20;
		}
		BaseActivityTimeoutTask timeoutTask = new BaseActivityTimeoutTask(this);
		mainHandler.postDelayed(timeoutTask, sec * 1000);
	}

	private Handler createHandler() {
		return new BaseActivityLoadingHandler(this);
	}

	/**
	 * Looks the bar up once and binds its clicks; the current layout must hold a TopCtrlBar with
	 * id topCtrlBar, because onStart calls this.
	 */
	private void ensureTopBar() {
		if (topCtrlBar == null) {
			topCtrlBar = (TopCtrlBar) this.findViewById(R.id.topCtrlBar);
			bindTopBarCallbacks();
		}
	}

	private void bindTopBarCallbacks() {
		topCtrlBar.setLBarClickCallBack(new BaseActivityBackListener(this));
		topCtrlBar.setRBarClickCallBack(new BaseActivityCloseListener(this));
	}

	/**
	 * Empty by default; subclasses override it.
	 */
	protected void onLoadingSuccess() {

	}

	protected void setTopBarLeftIconVisibility(int visibility) {
		ensureTopBar();
		topCtrlBar.setLeftIconVisibility(visibility);
	}

	protected void onHandleMessage(Message msg) {

	}

	protected void setBackCallback(BaseActivityBackCallback l) {
		this.backCallback = l;
	}

	protected void setCloseCallback(BaseActivityCloseCallback l) {
		this.closeCallback = l;
	}

	/**
	 * With no dialog yet, this builds a hidden one that is not cancelable and has no cancel or
	 * dismiss listeners, and showLoadingDialog later reuses that instance unchanged. Otherwise the
	 * text goes as a message to handler, which stays null until onCreate runs.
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
		// A timeOutSeconds of zero or less still arms a 20-second timeout.
		showLoadingDialog(text, backCancelable, touchBackground);
		startTimeout(timeOutSeconds);
	}

	/**
	 * A non-null exception replaces the default text with getMessage() even when that returns
	 * null; the default appears only for a null exception.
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
	 * Null or empty text, as judged by StringUtils.isEmpty, shows the generic opt_fail string
	 * instead.
	 */
	protected void showToast(String text) {
		String defaultToastMsg = getString(R.string.opt_fail);
		String toastMsg = defaultToastMsg;
		if (!StringUtils.isEmpty(text)) {
			toastMsg = text;
		}
		Toast.makeText(getApplicationContext(), toastMsg, Toast.LENGTH_SHORT).show();
	}

	protected void showTimeOutToast() {
		Toast.makeText(getApplicationContext(), R.string.opt_timeOut, Toast.LENGTH_SHORT).show();
	}

	protected void setTopBarTitle(String title) {
		ensureTopBar();
		topCtrlBar.setTitle(title);
	}

	protected void onLoadingCancel() {

	}

	// Action labels go on the right, beside the action that setCloseCallback binds there.
	protected void setTopBarRightText(String text) {
		ensureTopBar();
		topCtrlBar.setRightText(text);
	}
	protected void onLoadingDismiss() {

	}

	// The left text goes with the back action on the left.
	protected void setTopBarLeftText(String text) {
		ensureTopBar();
		topCtrlBar.setLeftText(text);
	}

	
	/**
	 * Clears the background of the bar's inner layout, not of the bar view itself.
	 */
	public void makeTopBarTransparent() {
		ensureTopBar();
		topCtrlBar.getLayout_topCtrlBar().setBackgroundResource(android.R.color.transparent);
	}

	/**
	 * Skips dismissLoading and the exit animation that finish adds.
	 */
	public void finishImmediately() {
		super.finish();
	}
	@Override
	public void finish() {
		// Closing the dialog and removing the timeout first keeps the timeout task from running on
		// a finished activity; the transition must follow super.finish to take effect.
		dismissLoading();
		super.finish();
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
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
		// Must come after super.onCreate; updateLoadingText needs it whenever a dialog already
		// exists.
		handler = createHandler();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// By onStart the content view set in onCreate is in place, so the bar can be found.
		ensureTopBar();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Each start overload plays the same right-in, left-out slide, and finish plays the
		// reverse.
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
