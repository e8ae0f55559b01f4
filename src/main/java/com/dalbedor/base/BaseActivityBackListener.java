package com.dalbedor.base;

import com.dalbedor.common.LeftClickCallBack;

class BaseActivityBackListener implements LeftClickCallBack {
	final BaseActivity activity;

	BaseActivityBackListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		// A registered loadingListener replaces the default back action.
		if (activity.loadingListener != null) {
			activity.loadingListener.onBack();
		} else {
			activity.onBackPressed();
		}
	}
}
