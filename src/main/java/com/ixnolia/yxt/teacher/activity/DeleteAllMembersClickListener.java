/*
 * Asks for confirmation before deleting every member of the class shown in ClassDetailActivity.
 * The dialog's button clicks go to DeleteAllMembersConfirmListener, which reaches the activity
 * through this listener.
 */
package com.ixnolia.yxt.teacher.activity;

import android.app.AlertDialog;
import android.view.View;

import com.dalbedor.util.DialogUtils;

class DeleteAllMembersClickListener implements View.OnClickListener {
	
	final ClassDetailActivity activity;
	
	DeleteAllMembersClickListener(ClassDetailActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		AlertDialog dialog = DialogUtils.createDialog(activity, "系统提醒", "确定删除班级所有成员?", 
				new DeleteAllMembersConfirmListener(this), "删除", "取消");
		
		// Neither back nor an outside tap closes the dialog, so only its buttons do.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
