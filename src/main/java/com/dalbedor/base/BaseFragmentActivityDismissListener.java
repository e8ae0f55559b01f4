/*
 * Turns a dismissed loading dialog into a LOADING_DISMISS message on the fragment activity's
 * handler, where mainHandler's pending work is cleared.
 */
package com.dalbedor.base;

import android.content.DialogInterface;

class BaseFragmentActivityDismissListener implements DialogInterface.OnDismissListener {
	final BaseFragmentActivity activity;

	BaseFragmentActivityDismissListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.handler.sendEmptyMessage("LOADING_DISMISS".hashCode());
	}
}
