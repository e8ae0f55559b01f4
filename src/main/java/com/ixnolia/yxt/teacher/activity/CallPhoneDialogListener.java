/*
 * Handles the two buttons of a dialog on the member screen. The positive button starts an
 * ACTION_CALL intent for the stored phone number and closes the dialog, and the negative button
 * only closes it.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneDialogListener implements DialogInterface.OnClickListener {
	
	final MemberActivity activity;
	private final String phoneNumber;

	CallPhoneDialogListener(final MemberActivity activityValue, final String phoneNumberValue) {
		this.activity = activityValue;
		this.phoneNumber = phoneNumberValue;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// Any other button code, such as the neutral button, matches neither branch and leaves the
		// dialog open.
		if(which == DialogInterface.BUTTON_POSITIVE) {
			// 确定
			final Intent intent = new Intent("android.intent.action.CALL");
			final Uri data = Uri.parse("tel:" + this.phoneNumber);
			intent.setData(data);
			this.activity.startActivity(intent);
			dialog.dismiss();
		} else if(which == DialogInterface.BUTTON_NEGATIVE) {
			dialog.dismiss();
		}
	}
}
