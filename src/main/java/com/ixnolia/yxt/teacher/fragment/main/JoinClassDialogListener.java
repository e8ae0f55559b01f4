/*
 * Handles the buttons of the dialog MemberClickListener shows when the teacher has no class. The
 * positive button opens JoinClassActivity through that listener's fragment.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.activity.JoinClassActivity;

class JoinClassDialogListener implements DialogInterface.OnClickListener {
	final MemberClickListener memberClickListener;

	JoinClassDialogListener(MemberClickListener memberClickListener) {
		super();
		this.memberClickListener = memberClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button other than these two leaves the dialog open.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			Intent openIntent = new Intent(
					memberClickListener.fragment.getActivity(),
					JoinClassActivity.class);
			Bundle openBundle = new Bundle();
			// Puts App.teacher's user id under teacherIdJoinClass before starting the activity.
			openBundle.putLong("teacherIdJoinClass",
					App.teacher.getUserId());
			openIntent.putExtras(openBundle);
			memberClickListener.fragment.startActivity(openIntent);
			// The dialog is dismissed only after the activity is started. The negative button just
			// dismisses it.
			dialog.dismiss();
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			dialog.dismiss();
		}
	}
}
