/*
 * First step of registering a kindergarten. onCreate replaces AppState.session with a new
 * ParentProfile, which the later registration screens read. onActivityResult puts an address
 * returned with result code 256 into provinceText. validateInput checks the four fields, and
 * requestCaptcha runs GardenPhoneCheckTask on a new thread. onLoadingSuccess copies the
 * kindergarten name, principal name and phone into the session, then opens RegisterActivity.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.ParentProfile;

public class InputGardenDataActivity extends BaseActivity {
    RelativeLayout provinceLayout;
    TextView provinceText;

    EditText kinderNameInput;//园所
    EditText principalNameInput;//园长
    EditText phoneInput;


    final void requestCaptcha(String phone) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new GardenPhoneCheckTask(this, phone)).start();
    }

    /**
     * Checks in screen order and stops at the first problem. "省市" is the province label until an
     * address is chosen. Next, both names must be non-empty, and the phone must be present and
     * pass isPhoneNumber. Each failing text field gets focus back.
     */
    final boolean validateInput() {
        if (provinceText.getText().toString().equals("省市")) {
            ToastUtils.show(this, "请选择省市");
            return false;
        }
        String kinderName = kinderNameInput.getText().toString();
        if (StringUtils.isEmpty(kinderName)) {
            ToastUtils.show(this, "请输入幼儿园名称");
            kinderNameInput.requestFocus();
            return false;
        }
        String principalName = principalNameInput.getText().toString();
        if (StringUtils.isEmpty(principalName)) {
            ToastUtils.show(this, "请输入园长姓名");
            principalNameInput.requestFocus();
            return false;
        }
        String phone = phoneInput.getText().toString();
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

    /**
     * Reads the fields again here rather than reusing the validated values, so the session
     * receives whatever they show now; the phone is stored as a long.
     */
    @Override
    protected void onLoadingSuccess() {
        AppState.session.setKinderName(kinderNameInput.getText().toString());
        AppState.session.setUserName(principalNameInput.getText().toString());
        AppState.session.setPhoneNum(Long.parseLong(phoneInput.getText().toString()));
        startActivity(new Intent(InputGardenDataActivity.this, RegisterActivity.class));
    }


    /**
     * The picked address arrives under "kinderAddr" with result code 256. An empty string keeps
     * the placeholder, so validateInput still rejects the form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 256) {
            Bundle bundle = data.getExtras();
            if (bundle != null && bundle.containsKey("kinderAddr")) {
                String kinderAddr = bundle.getString("kinderAddr");
                if (!kinderAddr.equals(""))
                    provinceText.setText(kinderAddr);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_garden_data);
        setTopBarTitle("填写幼儿园信息");
        // A fresh session for each visit, so no data from an earlier attempt carries over.
        AppState.session = null;
        AppState.session = new ParentProfile();
        provinceLayout = (RelativeLayout) findViewById(R.id.layout_province);
        provinceText = (TextView) findViewById(R.id.tv_province);
        kinderNameInput = (EditText) findViewById(R.id.et_kinderName);
        principalNameInput = (EditText) findViewById(R.id.et_name);
        phoneInput = (EditText) findViewById(R.id.et_phone);

        provinceLayout.setOnClickListener(new OpenKinderAddrListener(this));
        findViewById(R.id.btn_get_captcha).setOnClickListener(new SubmitGardenListener(this));
    }
}
