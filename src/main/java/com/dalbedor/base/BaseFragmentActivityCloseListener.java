package com.dalbedor.base;

import com.dalbedor.common.RightClickCallBack;

class BaseFragmentActivityCloseListener implements RightClickCallBack {
	final BaseFragmentActivity activity;

	BaseFragmentActivityCloseListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick() {
		// The top-right button does nothing unless a closeCallback has been set.
		if (activity.closeCallback != null) {
			activity.closeCallback.onClose();
		}
	}
}
