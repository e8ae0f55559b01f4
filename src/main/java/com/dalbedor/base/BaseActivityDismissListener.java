/*
 * Turns a dismissed loading dialog into a LOADING_DISMISS message on the activity's handler, where
 * pending mainHandler work is cleared.
 */
package com.dalbedor.base;

import android.content.DialogInterface;

class BaseActivityDismissListener implements DialogInterface.OnDismissListener {
	final BaseActivity activity;

	BaseActivityDismissListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.handler.sendEmptyMessage("LOADING_DISMISS".hashCode());
	}
}
