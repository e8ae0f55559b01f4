/*
 * Click handler for the homework setting prompt's button. It opens HomeWorkSettingActivity with
 * type homeWork, the same intent that the resources top bar's right button sends.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.content.Intent;
import android.view.View;

import com.ixnolia.yxt.teacher.activity.homework.HomeWorkSettingActivity;

class HomeworkSettingClickListener implements View.OnClickListener {
	final ResourcesFragment fragment;

	HomeworkSettingClickListener(ResourcesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), HomeWorkSettingActivity.class);
		intent.putExtra("type", "homeWork");
		fragment.startActivity(intent);
	}
}
