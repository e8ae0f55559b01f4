/*
 * Profile screen that shows the teacher's avatar, name and phone from App.teacher and sends each
 * row tap to the matching edit screen. Avatar changes run on background threads behind a
 * non-cancellable loading dialog: UploadIconTask runs after a pick, and LoadIconTask runs through
 * modifyIcon. Their results come back through the inherited handler. A success redraws the icon,
 * and the upload-failure code closes the dialog with a toast. onResume redraws every field, so
 * edits made on the screens it opens appear on return.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.base.BaseGetImageFragment;
import com.dalbedor.base.ImageSelectListener;
import com.dalbedor.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;

import java.io.File;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity implements ImageSelectListener {

    RoundedImageView iconView;
    TextView nameView;
    TextView nameView2;
    TextView phoneView;

    /**
     * Message what for a failed upload; it is handled here, and the message then also goes to the
     * base class.
     */
    private final int uploadFailCode = 256;

    final void modifyIcon() {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new LoadIconTask(this)).start();
    }

    @Override
    protected void onLoadingSuccess() {
        // Shows whatever icon App.teacher holds at this moment, so the new image appears only if
        // App.teacher was updated first.
        ImageLoader.getInstance().displayImage(App.teacher.getIcon(), iconView, App.getUserDisplayOptions());
    }

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == uploadFailCode) {
            dismissLoading();
            ToastUtils.show(this, "头像上传失败,请重试");
        }
        super.onHandleMessage(msg);
    }

    @Override
    public void onImageSelected(File file) {
        if (file != null) {
            showLoading(getString(R.string.opt_going), 20, false, false);
            new Thread(new UploadIconTask(this, file)).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        makeTopBarTransparent();
        setTopBarTitle(getString(R.string.personal_info));

        iconView = (RoundedImageView) findViewById(R.id.iv_userIcon);
        nameView = (TextView) findViewById(R.id.tv_name);
        nameView2 = (TextView) findViewById(R.id.tv_name2);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        // The account row is hidden, so its click case below runs only if the row is shown again.
        findViewById(R.id.layout_account).setVisibility(View.GONE);
    }

    public void onLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.layout_icon:
                BaseGetImageFragment.show(PersonalInfoActivity.this, true);
                break;
            case R.id.layout_name:
                Intent nameIntent = new Intent(PersonalInfoActivity.this, NameEditActivity.class);
                Bundle bundle = new Bundle();
                // The current name is passed under the key name.
                bundle.putString("name", App.teacher.getUserName());
                nameIntent.putExtras(bundle);
                startActivity(nameIntent);
                break;
            case R.id.layout_phone:
                startActivity(new Intent(PersonalInfoActivity.this, ModifyPhoneActivity.class));
                break;
            case R.id.layout_pwd:
                startActivity(new Intent(PersonalInfoActivity.this, ModifyPwdActivity.class));
                break;
            case R.id.layout_account:
                Toast.makeText(PersonalInfoActivity.this, "暂未开放,敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_garden:
                startActivity(new Intent(PersonalInfoActivity.this, MyKinderActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        ImageLoader.getInstance().displayImage(App.teacher.getIcon(), iconView, App.getUserDisplayOptions());
        nameView.setText(App.teacher.getUserName());
        nameView2.setText(App.teacher.getUserName());
        // Concatenating with an empty string turns the number into text for display.
        phoneView.setText(App.teacher.getPhoneNum() + "");
        super.onResume();
    }
}
