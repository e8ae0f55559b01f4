package com.dalbedor.base;

import com.dalbedor.common.RightClickCallBack;

class BaseActivityCloseListener implements RightClickCallBack {
	final BaseActivity activity;

	BaseActivityCloseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick() {
		// The top-right button does nothing unless closeCallback is set.
		if (activity.closeCallback != null) {
			activity.closeCallback.onClose();
		}
	}
}
