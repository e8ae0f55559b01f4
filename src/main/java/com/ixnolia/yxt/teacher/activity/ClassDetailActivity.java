/*
 * Shows the name and code of the class at AppState.classIndex and lets the teacher edit the name
 * or remove every member. Removal runs RemoveMemberTask on a new thread behind a loading dialog.
 * Its reply arrives as a message whose what is removeMemberCmd.hashCode(); the cached member total
 * then becomes "0" and 0 is broadcast.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.service.BroadcastSender;

public class ClassDetailActivity extends BaseActivity {
	TextView classNameView , classCodeView;
	final String removeMemberCmd = "REMOVE_CLASS_MEMBER" ,removeClassCmd = "REMOVE_CLASS";
	/**
	 * Shows the loading dialog before starting the thread, so the dialog is already up when the
	 * reply message comes back.
	 */
	final void deleteAllMembers(String classId){
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new RemoveMemberTask(this,classId)).start();
	}
	@Override
	protected void onHandleMessage(Message msg) {
		// Only the cached entry at AppState.classIndex is updated, so that index must still
		// point at this class when the reply arrives.
		if(msg.what ==removeMemberCmd.hashCode()){
			ToastUtils.show(this, "所有成员删除成功");
			//更新班级成员数量
			App.teacher.getClasses().get(AppState.classIndex).setTotal("0");
			BroadcastSender.getInstance().sendMemberTotal(0);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 256 must carry an Intent whose extras hold the new class name under "name";
		// any other result leaves the name view unchanged.
		if (resultCode==256) {
			String name=data.getExtras().getString("name");
			classNameView.setText(name);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_detail);
		setTopBarTitle("班级信息");
		classNameView = (TextView)findViewById(R.id.tv_className);
		classCodeView = (TextView)findViewById(R.id.tv_classCode);
		// AppState.classIndex must be a valid index into the teacher's class list before this
		// screen starts.
		classNameView.setText(App.teacher.getClasses().get(AppState.classIndex).getClassName());
		classCodeView.setText(App.teacher.getClasses().get(AppState.classIndex).getClassCode());
		findViewById(R.id.layout_className).setOnClickListener(new ClassDetailClickListener(this));
		findViewById(R.id.layout_deleteAllMember).setOnClickListener(new DeleteAllMembersClickListener(this));
	}

}
