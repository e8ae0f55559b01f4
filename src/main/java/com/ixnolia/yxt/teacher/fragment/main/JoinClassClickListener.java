/*
 * Opens JoinClassActivity from the activities screen and passes App.teacher's user id.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.activity.JoinClassActivity;

class JoinClassClickListener implements View.OnClickListener {
	final ActivitiesFragment fragment;

	JoinClassClickListener(ActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent openIntent = new Intent(fragment.getActivity(),
				JoinClassActivity.class);
		Bundle openBundle = new Bundle();
		// The id travels under teacherIdJoinKinder, a different key from the teacherIdJoinClass
		// key that JoinClassDialogListener uses.
		openBundle.putLong("teacherIdJoinKinder",
				App.teacher.getUserId());
		openIntent.putExtras(openBundle);
		fragment.startActivity(openIntent);
	}
}
