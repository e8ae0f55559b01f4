package com.dalbedor.base;

import com.dalbedor.common.RightClickCallBack;

class BaseActivityCloseListener implements RightClickCallBack {
	final BaseActivity activity;

	BaseActivityCloseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick() {
		// The top-right button does nothing unless errorListener is set.
		if (activity.errorListener != null) {
			activity.errorListener.onClose();
		}
	}
}
