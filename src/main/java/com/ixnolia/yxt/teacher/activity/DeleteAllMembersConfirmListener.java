/*
 * Handles the buttons of the delete-all-members dialog: the positive button deletes the selected
 * class's members, and the negative button just closes the dialog.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.DialogInterface;

import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;

class DeleteAllMembersConfirmListener implements DialogInterface.OnClickListener {
	
	final DeleteAllMembersClickListener owner;
    
	DeleteAllMembersConfirmListener(DeleteAllMembersClickListener owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (which == DialogInterface.BUTTON_POSITIVE) {

			try {
				// The class is chosen by AppState.classIndex from App.teacher's classes. A bad
				// index or missing data throws, is only printed, and the dialog still closes.
				this.owner.activity.deleteAllMembers("" + App.teacher.getClasses().get(AppState.classIndex).getClassId());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			dialog.dismiss();
		}
		else if (which == DialogInterface.BUTTON_NEGATIVE) {
			
			dialog.dismiss();
		}
	}
}
