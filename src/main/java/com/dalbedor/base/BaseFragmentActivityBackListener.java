package com.dalbedor.base;

import com.dalbedor.common.LeftClickCallBack;

class BaseFragmentActivityBackListener implements LeftClickCallBack {
	final BaseFragmentActivity activity;

	BaseFragmentActivityBackListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		// A registered backCallback replaces the default back action for the top-left button.
		if (activity.backCallback != null) {
			activity.backCallback.onBack();
		} else {
			activity.onBackPressed();
		}
	}
}
