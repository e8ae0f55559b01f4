package com.ixnolia.yxt.teacher.fragment.main;

import com.dalbedor.common.LeftClickCallBack;
import com.ixnolia.yxt.teacher.activity.MainActivity;

class MessageDrawerCallback implements LeftClickCallBack {
	final MessageFragment fragment;

	MessageDrawerCallback(MessageFragment messageFragment) {
		fragment=messageFragment;
	}
	@Override
	public void onLeftClick() {
		
		// getActivity() must be a MainActivity here. The menu opens only when it is not already showing.
		if(!((MainActivity)fragment.getActivity()).getSlidingMenu().isMenuShowing()){
			((MainActivity)fragment.getActivity()).getSlidingMenu().showMenu();
		}
	}
	}
