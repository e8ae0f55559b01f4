/*
 * Timeout action for the loading dialog. If the dialog is still showing, it closes it and reports
 * LOADING_TIME_OUT. Otherwise it does nothing.
 */
package com.dalbedor.base;

class BaseActivityTimeoutTask implements Runnable {
	final BaseActivity activity;

	BaseActivityTimeoutTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
			activity.handler
					.sendEmptyMessage("LOADING_TIME_OUT".hashCode());
		}
	}
}
