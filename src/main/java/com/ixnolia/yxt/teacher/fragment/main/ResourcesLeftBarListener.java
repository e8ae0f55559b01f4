/*
 * Left top-bar callback for the resources screen, which requires a MainActivity host.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import com.dalbedor.common.LeftClickCallBack;
import com.ixnolia.yxt.teacher.activity.MainActivity;

class ResourcesLeftBarListener implements LeftClickCallBack {
	final ResourcesFragment fragment;

	ResourcesLeftBarListener(ResourcesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLeftClick() {
		// Shows the sliding menu only when it is not already showing.
		if (!((MainActivity) fragment.getActivity()).getSlidingMenu().isMenuShowing()) {
			((MainActivity) fragment.getActivity()).getSlidingMenu().showMenu();
		}
	}
}
