/*
 * First registration step. validateInput checks the phone field, and requestCaptcha runs
 * CheckPhoneTask2 off the main thread behind a loading dialog. onLoadingSuccess then saves the
 * number and opens the captcha screen. The button is wired through RegisterNextClickListener.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;

public class RegisterActivity extends BaseActivity {

    EditText phoneInput;

    final void requestCaptcha(final String phone) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new CheckPhoneTask2(this, phone)).start();
    }

    /**
     * An empty field and a malformed number get different toasts; either way focus returns to the
     * phone field and false is returned.
     */
    final boolean validateInput() {
        boolean valid = false;
        String phone = phoneInput.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.remind_input_phone);
            phoneInput.requestFocus();
        } else if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show(this, R.string.remind_make_sure_phone);
            phoneInput.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected void onLoadingSuccess() {
        // The number is read again from the field, parsed as a long and stored in the shared
        // session, where other screens can read it.
        AppState.session.setPhoneNum(Long.parseLong(phoneInput.getText().toString().trim()));
        Intent captchaIntent = new Intent(RegisterActivity.this, FillInCaptchaActivity.class);
        Bundle bundle = new Bundle();
        // The localized register label is passed under the key type.
        bundle.putString("type", getString(R.string.register));
        captchaIntent.putExtras(bundle);
        startActivity(captchaIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTopBarTitle(getString(R.string.register));

        phoneInput = (EditText) findViewById(R.id.et_phone);
        findViewById(R.id.btn_get_captcha).setOnClickListener(new RegisterNextClickListener(this));
    }
}
