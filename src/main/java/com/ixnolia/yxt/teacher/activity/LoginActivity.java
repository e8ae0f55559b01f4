/*
 * Logs a user in with a phone number and password. validateInput checks the fields, and login
 * starts a LoginTask on a new thread behind a loading indicator. On success it moves the stored
 * net time forward, clears the first-login flag, opens MainActivity and closes through
 * finishImmediately. At creation, fillSavedLogin may fill the fields from the stored profile and
 * start a login on its own.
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
import com.ixnolia.yxt.teacher.model.ParentProfile;

public class LoginActivity extends BaseActivity{
    EditText phoneInput; //手机号输入
    EditText passwordInput; //密码输入

    final void login(String phone,String password) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new LoginTask(this, phone,password)).start();
    }

    /**
     * The phone is checked first for emptiness and then for format, and the password is checked
     * only if the phone passed. The toast and focus go to the first field that fails.
     */
    final boolean validateInput() {
        String phone = phoneInput.getText().toString().trim();
        boolean valid = false;

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.remind_input_phone);
            phoneInput.requestFocus();
        } else {
            if (!StringUtils.isPhoneNumber(phone)) {
                ToastUtils.show(this, R.string.remind_make_sure_phone);
                phoneInput.requestFocus();
            } else {
                valid = true;
            }
        }

        String password = passwordInput.getText().toString().trim();
        
        if (!valid) {
            return false;
        } else {
            if (StringUtils.isEmpty(password)) {
                ToastUtils.show(this, R.string.remind_input_password);
                passwordInput.requestFocus();
                valid = false;
            }
        }
        return valid;
    }

    /**
     * On a later launch with a stored profile, fills both fields and logs in at once. On the first
     * launch it only prefills them and leaves a phone of "0" blank. The profile's password is
     * what fills the password field.
     */
    private void fillSavedLogin() {
        // Only the first-launch branch is wrapped in try/catch; any exception there is printed and
        // the fields stay as they were.
        if (!LoginInfoStore.getInstance().isFirstLogin()){
            ParentProfile profile = LoginInfoStore.getInstance().getLoginUser();
            if (profile.getPassword()!=null) {
                // The phone number is turned into a string by appending "".
                String phone = profile.getPhoneNum()+"";
                String password = profile.getPassword();
                phoneInput.setText(phone);
                passwordInput.setText(password);

                // Because fillSavedLogin runs from onCreate, this login starts before the user
                // touches anything.
                login(phone,password);

            }
        }else {
            try {
                ParentProfile profile = LoginInfoStore.getInstance().getLoginUser();
                if (profile.getPassword()!=null) {
                    String phone = profile.getPhoneNum()+"";
                    if(!"0".equals(phone)) phoneInput.setText(phone);
                    String password = profile.getPassword();
                    passwordInput.setText(password);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onLoadingSuccess() {

        // The stored net time only moves forward: it is set to the current time when it is lower,
        // and never set back.
        if(LoginInfoStore.getInstance().getNetTime()<System.currentTimeMillis()) {
            LoginInfoStore.getInstance().setNetTime(System.currentTimeMillis());
        }
        LoginInfoStore.getInstance().setFirstLogin(false);
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    /**
     * Every finish() call, including the one in onLoadingSuccess, goes through finishImmediately.
     */
    @Override
    public void finish() {
        finishImmediately();
    }


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_login);
        phoneInput = (EditText)findViewById(R.id.et_cellphone);
        passwordInput = (EditText)findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.tv_forgetPwd).setOnClickListener(new ForgotPasswordClickListener(this));
        findViewById(R.id.btn_register).setOnClickListener(new RegisterClickListener(this));
        findViewById(R.id.tv_register_garden).setOnClickListener(new RegisterGardenClickListener(this));
        // This runs last because it writes into phoneInput and passwordInput, which are looked up
        // just above.
        fillSavedLogin();
    }

}
