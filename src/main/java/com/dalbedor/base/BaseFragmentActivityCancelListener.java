/*
 * Turns a cancelled loading dialog into a LOADING_CANCEL message on the fragment activity's
 * handler, which passes it to onLoadingCancel.
 */
package com.dalbedor.base;

import android.content.DialogInterface;

class BaseFragmentActivityCancelListener implements DialogInterface.OnCancelListener {
	final BaseFragmentActivity activity;

	BaseFragmentActivityCancelListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.handler.sendEmptyMessage("LOADING_CANCEL".hashCode());
	}
}
