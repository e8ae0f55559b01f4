package com.dalbedor.base;

import com.dalbedor.common.RightClickCallBack;

class BaseFragmentActivityCloseListener implements RightClickCallBack {
	final BaseFragmentActivity activity;

	BaseFragmentActivityCloseListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick() {
		// The top-right button does nothing unless an errorListener has been set.
		if (activity.errorListener != null) {
			activity.errorListener.onClose();
		}
	}
}
