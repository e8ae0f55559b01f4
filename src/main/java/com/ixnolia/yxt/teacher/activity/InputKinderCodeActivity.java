/*
 * Final registration step: shows the kindergarten name from AppState.session and takes a
 * kindergarten code. The top bar's right-hand "finish" text is wired through setCloseCallback to
 * KinderCodeSubmitAction. submitKinderCode runs KinderCodeSubmitTask on a new thread with the
 * address ids, names, phone, password and code. On success, the login credentials are saved and
 * the app restarts at LoginActivity.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.KinderFormData;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;

public class InputKinderCodeActivity extends BaseActivity {
    TextView kinderNameText;
    EditText kinderCodeInput;

    final void submitKinderCode(String password, String provinceId, String cityId, String districtId, String streetId,
                                  String kinderName, String principalName, String contactPhone, String kinderCode) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new KinderCodeSubmitTask(this, password, provinceId, cityId, districtId, streetId, kinderName,
                principalName, contactPhone, kinderCode)).start();
    }

    /**
     * Only requires a non-empty code; the text is not trimmed.
     */
    final boolean validateInput() {
        if (StringUtils.isEmpty(kinderCodeInput.getText().toString())) {
            ToastUtils.show(this, "请输入园所号");
            kinderCodeInput.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Saves the session phone with the password from KinderFormData and clears the first-login
     * flag before navigating. NEW_TASK combined with CLEAR_TASK empties the back stack, so Back
     * cannot return to the registration screens.
     */
    @Override
    protected void onLoadingSuccess() {
        LoginInfoStore.getInstance().saveLoginCredentials(AppState.session.getPhoneNum(), KinderFormData.getPassword());

        LoginInfoStore.getInstance().setFirstLogin(false);

        Intent myIntent = new Intent(this, LoginActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_kindercode);
        setTopBarTitle("设置园所号");
        setTopBarRightText(getString(R.string.finish));
        setCloseCallback(new KinderCodeSubmitAction(this));
        kinderNameText = (TextView) findViewById(R.id.tv_kinderName);
        kinderCodeInput = (EditText) findViewById(R.id.et_kinderCode);

        kinderNameText.setText(AppState.session.getKinderName());
    }
}
