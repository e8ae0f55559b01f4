/*
 * Last step of a password reset: the user enters the captcha and a new password, and validateInput
 * checks them. submitSetPwd sends them, with the phone from the launching intent, on a background
 * SetPwdTask. onLoadingSuccess then returns to a fresh login screen.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;

/**
 * 使用验证码重置密码
 */
public class SetPwdByCaptchaActivity extends BaseActivity {

    EditText captchaInput;
    EditText pwdInput;
    /**
     * Taken from the intent extra phone; it stays null when the extra is absent.
     */
    String phone;

    final void submitSetPwd(final String phone, final String password, final String captcha) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new SetPwdTask(this, phone, password, captcha)).start();
    }

    /**
     * Only checks that a captcha is present, then that the password is present and 6 to 12
     * characters long after trim.
     */
    final boolean validateInput() {
        boolean valid = false;
        String captcha = captchaInput.getText().toString().trim();
        if (StringUtils.isEmpty(captcha)) {
            ToastUtils.show(this, R.string.remind_input_captcha);
            captchaInput.requestFocus();
            return valid;
        }
        String pwd = pwdInput.getText().toString().trim();
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.show(this, R.string.remind_input_password);
            pwdInput.requestFocus();
            return valid;
        }
        if (pwd.length() < 6 || pwd.length() > 12) {
            ToastUtils.show(this, "密码长度有误:6-12位");
            pwdInput.requestFocus();
            return valid;
        }
        valid = true;
        return valid;
    }

    @Override
    protected void onLoadingSuccess() {
        // Flags the next login as a first login before the login screen starts.
        LoginInfoStore.getInstance().setFirstLogin(true);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, so Back cannot
        // return to the reset screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        super.onLoadingSuccess();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpwd_by_captcha);
        setTopBarTitle(getString(R.string.set_pwd));

        captchaInput = (EditText) findViewById(R.id.et_captcha);
        pwdInput = (EditText) findViewById(R.id.et_pwd);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("phone")) {
            this.phone = bundle.getString("phone");
        }
        findViewById(R.id.btn_sure).setOnClickListener(new SetPwdClickListener(this));
    }
}
