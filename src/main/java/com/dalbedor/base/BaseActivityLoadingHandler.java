/*
 * Dispatches the activity's loading messages. Each code is the hashCode of a fixed string, and the
 * listeners and timeout task here send those same values. Each known code goes to one BaseActivity
 * hook or toast.
 */
package com.dalbedor.base;

import android.os.Handler;
import android.os.Message;

class BaseActivityLoadingHandler extends Handler {
	final BaseActivity activity;

	BaseActivityLoadingHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == "LOADING_SUCCESE".hashCode()) {
			activity.onLoadingSuccess();
		} else if (msg.what == "LOADING_FAIL".hashCode()) {
			String info = null;
			// Any non-String obj, including null, is passed on as a null info.
			if (msg.obj != null && msg.obj instanceof String) {
				info = (String) msg.obj;
			}
			activity.showToast(info);
		} else if (msg.what == "LOADING_EXCEPTION".hashCode()) {
			Exception be = null;
			// A missing or non-Exception obj reaches showExceptionToast as null.
			if (msg.obj instanceof Exception) {
				be = (Exception) msg.obj;
			}
			activity.showExceptionToast(be);
		} else if (msg.what == "LOADING_TIME_OUT".hashCode()) {
			activity.showTimeOutToast();
		} else if (msg.what == "LOADING_CANCEL".hashCode()) {
			activity.onLoadingCancel();
		} else if (msg.what == "LOADING_DISMISS".hashCode()) {
			// A null token makes removeCallbacksAndMessages drop every pending callback and
			// message on mainHandler.
			activity.mainHandler.removeCallbacksAndMessages(null);
			activity.onLoadingDismiss();
		} else if (msg.what == "LOADING_UPDATE_TEXT".hashCode() && activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.setMessage(msg.obj.toString());
		}
		// Every message reaches onHandleMessage, including those that match no code above.
		activity.onHandleMessage(msg);
		super.handleMessage(msg);
	}
}
