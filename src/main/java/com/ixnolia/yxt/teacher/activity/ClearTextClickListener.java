/*
 * Empties NameEditActivity's name field when the view is clicked, by setting its text to an empty
 * string.
 */
package com.ixnolia.yxt.teacher.activity;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
	
	final NameEditActivity activity;

	ClearTextClickListener(final NameEditActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onClick(final View v) {
		this.activity.nameEdit.setText("");
	}
}
