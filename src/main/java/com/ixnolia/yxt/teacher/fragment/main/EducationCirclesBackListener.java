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
		// Inside MainActivity it opens the side menu unless it is showing; any other host is
		// finished.
		if (fragment.getActivity() instanceof MainActivity) {
			if (!((MainActivity) fragment.getActivity()).getSlidingMenu().isMenuShowing()) {
				((MainActivity) fragment.getActivity()).getSlidingMenu().showMenu();
			}
		} else {
			fragment.getActivity().finish();
		}
	}
}
