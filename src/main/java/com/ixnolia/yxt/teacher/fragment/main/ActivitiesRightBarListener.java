/*
 * Right top-bar callback for the activities screen. Each click starts ClassDetailActivity from the
 * fragment, with no extras.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.content.Intent;

import com.dalbedor.common.RightClickCallBack;
import com.ixnolia.yxt.teacher.activity.ClassDetailActivity;

class ActivitiesRightBarListener implements RightClickCallBack {
	final ActivitiesFragment fragment;

	ActivitiesRightBarListener(ActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRightClick() {
		Intent intent = new Intent(fragment.getActivity(), ClassDetailActivity.class);
		fragment.startActivity(intent);
	}
}
