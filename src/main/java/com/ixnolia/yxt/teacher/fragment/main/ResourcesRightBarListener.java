/*
 * Right top-bar callback that opens HomeWorkSettingActivity with the extra type set to homeWork.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.content.Intent;

import com.dalbedor.common.RightClickCallBack;
import com.ixnolia.yxt.teacher.activity.homework.HomeWorkSettingActivity;

class ResourcesRightBarListener implements RightClickCallBack {
	final ResourcesFragment fragment;

	ResourcesRightBarListener(ResourcesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRightClick() {
		Intent intent = new Intent(fragment.getActivity(), HomeWorkSettingActivity.class);
		// This is the same extra HomeworkSettingClickListener sends, so both entry points pass
		// identical intents.
		intent.putExtra("type", "homeWork");
		fragment.startActivity(intent);
	}
}
