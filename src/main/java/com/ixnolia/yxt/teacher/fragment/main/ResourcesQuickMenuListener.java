/*
 * Builds a new quick menu popup on each click and fades it in over the layout_main view of the
 * host activity.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.view.View;

import com.dalbedor.common.AnimatedPopupWindow;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.view.QuickMenuView;

class ResourcesQuickMenuListener implements View.OnClickListener {
	final ResourcesFragment fragment;

	ResourcesQuickMenuListener(ResourcesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		QuickMenuView contentView = new QuickMenuView(fragment.getActivity());
		AnimatedPopupWindow popWindow = new AnimatedPopupWindow(contentView);
		// The content view receives the window it is shown in before the window is displayed.
		contentView.setPopupWindow(popWindow);
		popWindow.showWithFade(fragment.getActivity().findViewById(R.id.layout_main));
	}
}
