/*
 * Left top-bar callback for the activities screen. It casts the host to MainActivity to reach its
 * sliding menu, so the fragment must be shown in MainActivity.
 */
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
		// Opens the side menu unless it is already showing.
		if (!((MainActivity) fragment.getActivity()).getSlidingMenu().isMenuShowing()) {
			((MainActivity) fragment.getActivity()).getSlidingMenu().showMenu();
		}
	}
}
