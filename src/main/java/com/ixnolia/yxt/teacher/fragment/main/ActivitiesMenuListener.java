package com.ixnolia.yxt.teacher.fragment.main;

import com.dalbedor.common.LeftClickCallBack;
import com.ixnolia.yxt.teacher.activity.MainActivity;

class ActivitiesMenuListener implements LeftClickCallBack {
	final ActivitiesFragment fragment;

	ActivitiesMenuListener(ActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLeftClick() {
		// Calls a() only when c() returns false; createHandler() is invoked anew for each call.
		if (!((MainActivity) fragment.h()).createHandler().c()) {
			((MainActivity) fragment.h()).createHandler().a();
		}
	}
}
