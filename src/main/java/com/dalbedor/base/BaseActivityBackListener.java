/*
 * Handles clicks on the top-left title button as a LeftClickCallBack. It reads the activity's
 * backCallback on every click, so a callback set or cleared later takes effect right away.
 */
package com.dalbedor.base;

import com.dalbedor.common.LeftClickCallBack;

class BaseActivityBackListener implements LeftClickCallBack {
	final BaseActivity activity;

	BaseActivityBackListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		// A registered backCallback replaces the default back action.
		if (activity.backCallback != null) {
			activity.backCallback.onBack();
		} else {
			activity.onBackPressed();
		}
	}
}
