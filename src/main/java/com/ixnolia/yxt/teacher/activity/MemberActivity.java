/*
 * Member list screen whose single top-bar action works as a two-step toggle, with actionMode
 * holding the label text itself as the state. On the second step it collects the checked children
 * and teachers from the AppState lists, joins their ids and hands them to the two fragments for
 * removal.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;

import com.dalbedor.base.BaseFragmentActivity;
import com.dalbedor.util.DialogUtils;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.fragment.member.StudentFragment;
import com.ixnolia.yxt.teacher.fragment.member.TeacherFragment;

/**
 * 班级成员: the children of the current class above, its teachers below. The top-bar action
 * "编辑" marks them for removal; "删除" then removes the checked ones from the class.
 */
public class MemberActivity extends BaseFragmentActivity {

	private String actionMode;
	private StudentFragment studentFragment;
	private TeacherFragment teacherFragment;

	public void setActionMode(String mode) {
		// The state and the visible label change together, so comparisons against the label text
		// stay valid.
		actionMode = mode;
		setTopBarRightText(mode);
	}

	/**
	 * The top-bar action: enter edit mode, or remove the checked members.
	 */
	void editOrRemoveMembers() {
		// First press: only the label and the two fragments change, and nothing is removed.
		if ("编辑".equals(actionMode)) {
			setActionMode("删除");
			studentFragment.selectAll();
			teacherFragment.selectAll();
			return;
		}
		StringBuilder babyIds = new StringBuilder();
		for (int i = 0; i < AppState.babies.size(); i++) {
			if (AppState.babies.get(i).isChecked()) {
				// Ids are joined with commas and no trailing comma; for example, checked babies 3
				// and 9 give "3,9".
				babyIds.append(babyIds.length() > 0 ? "," : "").append(AppState.babies.get(i).getBabyId());
			}
		}
		StringBuilder teacherIds = new StringBuilder();
		for (int i = 0; i < AppState.teachers.size(); i++) {
			if (AppState.teachers.get(i).isChecked()) {
				teacherIds.append(teacherIds.length() > 0 ? "," : "").append(AppState.teachers.get(i).getTeacherId());
			}
		}
		// Each list is handled on its own: when none of its rows is checked, its fragment only
		// gets cancelAll.
		if (babyIds.length() > 0) {
			studentFragment.deleteStudents(babyIds.toString());
		} else {
			studentFragment.cancelAll();
		}
		if (teacherIds.length() > 0) {
			// Teachers are removed from the class at AppState.classIndex.
			teacherFragment.removeTeachers(teacherIds.toString(),
					String.valueOf(App.teacher.getClasses().get(AppState.classIndex).getClassId()));
		} else {
			teacherFragment.cancelAll();
		}
		// The label returns to 编辑 here only when nothing at all was checked; otherwise this method
		// leaves it at 删除.
		if (babyIds.length() == 0 && teacherIds.length() == 0) {
			setActionMode("编辑");
		}
	}

	/**
	 * Asks before calling a child's family member.
	 */
	public void showCallDialog(String phone) {
		DialogUtils.createDialog(this, getString(R.string.call_parent), phone, new CallPhoneDialogListener(this, phone),
				getString(R.string.call), getString(R.string.cancel)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member);
		setActionMode("编辑");
		topCtrlBar.setTitle(getString(R.string.members_title));
		setBackCallback(new BackPressedCallback(this));
		setCloseCallback(new MemberActionCallback(this));

		studentFragment = new StudentFragment();
		teacherFragment = new TeacherFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.layout_students, studentFragment)
				.add(R.id.layout_teachers, teacherFragment).commit();
	}
}
