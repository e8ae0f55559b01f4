package com.ixnolia.yxt.teacher.fragment.main;

import android.view.View;

import com.dalbedor.common.AnimatedPopupWindow;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.view.QuickMenuView;

class QuickMenuClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	QuickMenuClickListener(MessageFragment messageFragment) {
		fragment=messageFragment;
	}

	@Override
	public void onClick(View v) {
		QuickMenuView menuView = new QuickMenuView(fragment.getActivity());

		final AnimatedPopupWindow quickMenu = new AnimatedPopupWindow(menuView);

		// A new menu and popup are built on every click. The popup is handed to the menu as its
		// callback before showing.
		menuView.setPopupWindow(quickMenu);
		quickMenu.showWithFade(fragment.getActivity().findViewById(R.id.layout_main));
	}

}
