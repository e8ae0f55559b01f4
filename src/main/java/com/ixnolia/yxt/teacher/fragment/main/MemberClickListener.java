/*
 * Handles a click on the member entry of the activities screen. It first hides the fragment's
 * newDot and turns off MainActivity's activities reminder. It then shows a join-class dialog when
 * the teacher has no class, or opens MemberActivity otherwise.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dalbedor.util.DialogUtils;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.activity.MemberActivity;

class MemberClickListener implements View.OnClickListener {
	final ActivitiesFragment fragment;

	MemberClickListener(ActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.newDot.setVisibility(View.GONE);
		((MainActivity) fragment.getActivity()).activitiesUnreadView.setOnlyRemind(false);

		if (App.teacher.getClasses().size() == 0) {
			AlertDialog dialog = DialogUtils.createDialog(fragment.getActivity(), "系统提醒",
					"您还没有加入任何班级", new JoinClassDialogListener(this), "加入班级", "稍后再说");
			// With both cancel options off, only the dialog's buttons, handled by
			// JoinClassDialogListener, can close it.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else {
			fragment.startActivity(new Intent(
					fragment.getActivity(), MemberActivity.class));
		}
	}
}
