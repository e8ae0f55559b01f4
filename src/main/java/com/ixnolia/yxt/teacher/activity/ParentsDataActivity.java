/*
 * Screen where a teacher fills in password, name and avatar before the next step. Fields are bound
 * in onCreate, and the avatar picker reports back through onImageSelected. validateInput checks
 * the form in a fixed order and stops at the first problem, showing a toast and moving focus to
 * the field at fault.
 */
package com.ixnolia.yxt.teacher.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.base.ImageSelectListener;
import com.dalbedor.util.StringUtils;
import com.dalbedor.util.ToastUtils;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;

import java.io.File;

/**
 * 教师填写个人资料
 */
public class ParentsDataActivity extends BaseActivity implements ImageSelectListener {

    EditText pwdInput;
    EditText confirmPwdInput;
    EditText nameInput;
    EditText inviteCodeInput;
    RoundedImageView iconView;
    CheckBox clauseCheckBox;

    /**
     * Returns true only when every check passes: the clause box first, then password, confirmation
     * and name. All lengths are counted after trim, so " abc123 " counts as 6.
     */
    final boolean validateInput() {
        boolean valid = false;
        if (!clauseCheckBox.isChecked()) {
            ToastUtils.show(this, "请先接受《服务条款和隐私政策》");
            return valid;
        }
        String pwd = pwdInput.getText().toString().trim();
        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.show(this, R.string.remind_input_password);
            pwdInput.requestFocus();
            return valid;
        }
        // Accepts 6 to 12 characters inclusive: a 5-character password fails here and a
        // 12-character one passes.
        if (pwd.length() < 6 || pwd.length() > 12) {
            ToastUtils.show(this, "密码长度有误:6-12位");
            pwdInput.requestFocus();
            return valid;
        }
        String confirmPwd = confirmPwdInput.getText().toString().trim();
        if (StringUtils.isEmpty(confirmPwd)) {
            ToastUtils.show(this, R.string.remind_confirm_new_pwd);
            confirmPwdInput.requestFocus();
            return valid;
        }
        // Both values are trimmed before comparing, so a trailing space in only one field still
        // matches.
        if (!pwd.equals(confirmPwd)) {
            ToastUtils.show(this, R.string.remind_newPwd_twice_not_the_same);
            confirmPwdInput.requestFocus();
            return valid;
        }
        String nickName = nameInput.getText().toString().trim();
        if (StringUtils.isEmpty(nickName)) {
            ToastUtils.show(this, R.string.remind_input_nickName);
            nameInput.requestFocus();
            return valid;
        }
        // Accepts 2 to 15 characters; a one-character name is rejected.
        if (nickName.length() < 2 || nickName.length() > 15) {
            ToastUtils.show(this, "名称长度有误:2-15位");
            nameInput.requestFocus();
            return valid;
        }
        valid = true;
        return valid;
    }

    @Override
    public void onImageSelected(File file) {
        // A null file means nothing was picked, and the current avatar is kept.
        if (file != null) {
            // The picked file is stored in the static AppState.cacheFile, where other code can
            // read it; the preview is decoded from the same path.
            AppState.cacheFile = file;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            iconView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_data);
        setTopBarTitle("填写教师资料");
        setTopBarRightText(getString(R.string.next_step));

        iconView = (RoundedImageView) findViewById(R.id.iv_icon);
        iconView.setOnClickListener(new AvatarClickListener(this));
        pwdInput = (EditText) findViewById(R.id.et_pwd);
        confirmPwdInput = (EditText) findViewById(R.id.et_confirm_pwd);
        nameInput = (EditText) findViewById(R.id.et_name);
        inviteCodeInput = (EditText) findViewById(R.id.et_inviteCode);
        setCloseCallback(new JoinClassCallback2(this));
        findViewById(R.id.tv_register_clause).setOnClickListener(new RegisterClauseClickListener(this));
        clauseCheckBox = (CheckBox) findViewById(R.id.checkbox);
    }
}
