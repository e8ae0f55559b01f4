/*
 * Collects a class name and a class code. createClass shows a loading dialog and runs
 * CreateClassTask on a new thread. On success the screen shows a toast, closes and broadcasts the
 * user info through BroadcastSender.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.service.BroadcastSender;

//创建班级
public class CreatClassActiity extends BaseActivity {
	EditText nameEdit,codeEdit;

	final void createClass(String schoolId,String className,String classCode){
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new CreateClassTask(this,schoolId,className,classCode)).start();
	}
	/**
	 * Checks the name before the code and stops at the first empty field, showing a toast and
	 * focusing only that field; it returns true only when both fields are non-empty.
	 */
	final boolean validateInput(){
		boolean ret = false;
		if (StringUtils.isEmpty(nameEdit.getText().toString())) {
			ToastUtils.show(this, "请输入班级名称");
			nameEdit.requestFocus();
		} else if (StringUtils.isEmpty(codeEdit.getText().toString())) {
			ToastUtils.show(this, "请输入班级号");
			codeEdit.requestFocus();
		}else{
			ret = true;
		}
		return ret;
	}
	@Override
	protected void onLoadingSuccess() {
		ToastUtils.show(this, "创建班级成功");
		finish();
		BroadcastSender.getInstance().sendUserInfo();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creat_class);
		setTopBarTitle("创建班级");
		nameEdit=(EditText)findViewById(R.id.et_className);
		codeEdit=(EditText)findViewById(R.id.et_classCode);
		findViewById(R.id.btn_submit).setOnClickListener(new CreateClassClickListener(this));
	}
}
