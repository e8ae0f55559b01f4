/*
 * Handles a dialog on the main screen. The positive button opens SettingActivity, and the negative
 * button closes the dialog.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.DialogInterface;
import android.content.Intent;

class SettingDialogListener implements DialogInterface.OnClickListener  {
	
	final MainActivity activity;

	SettingDialogListener(final MainActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if(which == DialogInterface.BUTTON_POSITIVE) {
			// The positive branch starts the activity without dismissing the dialog, unlike the
			// negative branch.
			this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
		} else if(which == DialogInterface.BUTTON_NEGATIVE) {
			dialog.dismiss();
		}
	}
}
