package com.ixnolia.yxt.teacher.fragment.main;

import com.dalbedor.common.LeftClickCallBack;
import com.ixnolia.yxt.teacher.activity.MainActivity;

class EducationCirclesBackListener implements LeftClickCallBack {
	final EducationCirclesFragment fragment;

	EducationCirclesBackListener(EducationCirclesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLeftClick() {
		// Inside MainActivity it calls a() only when c() returns false; any other host is
		// finished.
		if (fragment.h() instanceof MainActivity) {
			if (!((MainActivity) fragment.h()).createHandler()
					.c()) {
				((MainActivity) fragment.h()).createHandler()
						.a();
			}
		} else {
			fragment.h().finish();
		}
	}
}
