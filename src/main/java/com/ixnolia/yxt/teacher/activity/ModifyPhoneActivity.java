/*
 * Changes the teacher's phone number. The button listener is expected to validate the input and
 * request a code; requestCaptcha runs a CheckPhoneTask on a background thread behind a loading
 * dialog. On success it opens FillInCaptchaActivity with the screen type and the phone number, and
 * this screen closes when that one returns result 256.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.R;

/**
 * 修改手机号码
 * 
 */
public class ModifyPhoneActivity extends BaseActivity {

	EditText phoneEdit;

	final void requestCaptcha(String phone) {
		showLoading(getString(R.string.opt_going), 20, false, false);
		new Thread(new CheckPhoneTask(this, phone)).start();
	}

	final boolean validateInput() {
		boolean valid = true;

		String phone = phoneEdit.getText().toString().trim();
		// Checks run in order: empty first, then format, so only one toast shows and the field
		// gets focus.
		if (StringUtils.isEmpty(phone)) {
			valid = false;
			ToastUtils.show(this, R.string.remind_input_phone);
			phoneEdit.requestFocus();
		} else if (!StringUtils.isPhoneNumber(phone)) {
			valid = false;
			ToastUtils.show(this, R.string.remind_make_sure_phone);
			phoneEdit.requestFocus();

		}
		return valid;
	}

	@Override
	protected void onLoadingSuccess() {
		Intent intent = new Intent(ModifyPhoneActivity.this,
				FillInCaptchaActivity.class);
		Bundle b = new Bundle();
		b.putString("type", getString(R.string.modify_phone));
		b.putString("phone", phoneEdit.getText().toString());
		intent.putExtras(b);
		// Request code 256; the returned result code is what onActivityResult checks.
		startActivityForResult(intent, 256);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 256 means the code screen finished the change, so this screen closes as well.
		if (resultCode == 256) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_phone);
		setTopBarTitle(getString(R.string.modify_phone));
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		findViewById(R.id.btn_get_captcha).setOnClickListener(
				new ModifyPhoneClickListener(this));

	}

}
