/*
 * First step of password recovery. The user enters a phone number, which a "phone" extra can
 * prefill, and validateInput checks it. requestCaptcha then runs PhoneExistCheckTask on a new
 * thread. On success, SetPwdByCaptchaActivity opens with that number.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.R;

public class ForgetPwdActivity extends BaseActivity {
    EditText phoneInput;

    /**
     * Checks the trimmed number in order: empty input gets the enter-phone prompt, then a
     * malformed one gets the check-number prompt. Either failure refocuses the field.
     */
    final boolean validateInput() {
        String phone = phoneInput.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.remind_input_phone);
            phoneInput.requestFocus();
            return false;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show(this, R.string.remind_make_sure_phone);
            phoneInput.requestFocus();
            return false;
        }
        return true;
    }

    final void requestCaptcha(String phone) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new PhoneExistCheckTask(this, phone)).start();
    }

    /**
     * Runs after the phone check succeeds. It passes the trimmed value that was validated as
     * "phone".
     */
    @Override
    protected void onLoadingSuccess() {
        Intent captchaIntent = new Intent(this, SetPwdByCaptchaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone", this.phoneInput.getText().toString().trim());
        captchaIntent.putExtras(bundle);
        startActivity(captchaIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        setTopBarTitle(getString(R.string.forget_pwd));
        phoneInput = (EditText) findViewById(R.id.et_phone);
        Bundle bundle = getIntent().getExtras();
        // Prefills the field only when the caller passed a "phone" extra; otherwise it starts
        // empty.
        if(bundle != null && bundle.containsKey("phone")){
            phoneInput.setText(bundle.getString("phone"));
        }
       findViewById(R.id.btn_get_captcha).setOnClickListener(new ForgetPwdClickListener(this));
    }
}
