/*
 * Handles a dialog on the main screen. The positive button opens JoinClassActivity with the
 * teacher's user id under teacherIdJoinClass and then closes the dialog, and the negative button
 * only closes it.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ixnolia.yxt.teacher.App;

class JoinClassDialogListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;

	JoinClassDialogListener(final MainActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if(which == DialogInterface.BUTTON_POSITIVE) {
			final Intent intent = new Intent(this.activity,
					JoinClassActivity.class);
			final Bundle bundle = new Bundle();
			bundle.putLong("teacherIdJoinClass", App.teacher.getUserId());
			intent.putExtras(bundle);
			// Unlike JoinClassCallback, this starts the activity without asking for a result.
			this.activity.startActivity(intent);
			dialog.dismiss();
		} else if(which == DialogInterface.BUTTON_NEGATIVE) {
			dialog.dismiss();
		}
	}
}
