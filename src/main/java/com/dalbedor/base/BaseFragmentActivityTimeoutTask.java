/*
 * Timeout action for BaseFragmentActivity's loading dialog. If the dialog is still showing, it
 * dismisses it and posts LOADING_TIME_OUT. Otherwise nothing happens.
 */
package com.dalbedor.base;

class BaseFragmentActivityTimeoutTask implements Runnable {
	final BaseFragmentActivity activity;

	BaseFragmentActivityTimeoutTask(BaseFragmentActivity activity) {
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
