/*
 * Changes the user's password. validateInput checks the old, new and confirmation fields;
 * changePwd runs a ChangePasswordTask on a background thread behind a loading dialog, and a
 * successful result closes the screen. ModifyPwdCallback is attached to the top bar's confirm
 * action through setCloseCallback.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.R;

public class ModifyPwdActivity extends BaseActivity {

	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;

	final void changePwd(String oldPwd, String newPwd) {
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new ChangePasswordTask(this, oldPwd, newPwd)).start();
	}

	@Override
	protected void onLoadingSuccess() {
		// 修改成功后,返回上一级页面
		finish();
	}

	/**
	 * 验证修改密码输入内容
	 */
	final boolean validateInput() {
		// Each check runs only if the earlier ones pass, so the first failure shows one toast,
		// focuses its field and returns false.
		boolean valid = true;

		String oldPwd = oldPwdEdit.getText().toString().trim();
		if (StringUtils.isEmpty(oldPwd)) {
			valid = false;
			ToastUtils.show(this, R.string.remind_input_old_pwd);
			oldPwdEdit.requestFocus();
		} else {
			String newPwd = newPwdEdit.getText().toString().trim();
			if (StringUtils.isEmpty(newPwd)) {
				valid = false;
				ToastUtils.show(this, R.string.remind_input_new_pwd);
				newPwdEdit.requestFocus();
			} else if (newPwd.length() < 6 || newPwd.length() > 12) {
				valid = false;
				ToastUtils.show(this, "密码长度有误:6-12位");
				newPwdEdit.requestFocus();
			} else {
				String confirmPwd = confirmPwdEdit.getText().toString().trim();
				if (StringUtils.isEmpty(confirmPwd)) {
					valid = false;
					ToastUtils.show(this, R.string.remind_confirm_new_pwd);
					confirmPwdEdit.requestFocus();
				} else if (oldPwd.equals(newPwd)) {
					valid = false;
					ToastUtils.show(this, R.string.remind_newPwd_like_oldPwd);
					newPwdEdit.requestFocus();
				} else if (!newPwd.equals(confirmPwd)) {
					valid = false;
					ToastUtils.show(this,
							R.string.remind_newPwd_twice_not_the_same);
					confirmPwdEdit.requestFocus();
				}
			}
		}
		return valid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);

		// top bar
		setTopBarTitle(getString(R.string.modify_pwd));
		setTopBarRightText(getString(R.string.sure));

		setCloseCallback(new ModifyPwdCallback(this));

		oldPwdEdit = (EditText) findViewById(R.id.et_old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pwd);

	}

}
