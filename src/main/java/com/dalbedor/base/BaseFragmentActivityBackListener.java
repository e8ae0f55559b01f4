package com.dalbedor.base;

import com.dalbedor.common.LeftClickCallBack;

class BaseFragmentActivityBackListener implements LeftClickCallBack {
	final BaseFragmentActivity activity;

	BaseFragmentActivityBackListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		// A registered loadingListener replaces the default back action for the top-left button.
		if (activity.loadingListener != null) {
			activity.loadingListener.onBack();
		} else {
			activity.onBackPressed();
		}
	}
}
