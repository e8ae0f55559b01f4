package com.ixnolia.yxt.teacher.fragment.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.activity.JoinClassActivity;

class JoinClassDialogListener implements DialogInterface.OnClickListener {
	final MemberClickListener dialogListener;

	JoinClassDialogListener(MemberClickListener dialogListener) {
		super();
		this.dialogListener = dialogListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// -1 is DialogInterface.BUTTON_POSITIVE and -2 BUTTON_NEGATIVE; any other value leaves the
		// dialog open.
		if (which == -1) {
			Intent openIntent = new Intent(
					dialogListener.fragment.getActivity(),
					JoinClassActivity.class);
			Bundle openBundle = new Bundle();
			// This path uses the key "teacherIdJoinClass", unlike the direct join button.
			openBundle.putLong("teacherIdJoinClass",
					App.teacher.getUserId());
			openIntent.putExtras(openBundle);
			dialogListener.fragment.startActivity(openIntent);
			dialog.dismiss();
		} else if (which == -2) {
			dialog.dismiss();
		}
	}
}
