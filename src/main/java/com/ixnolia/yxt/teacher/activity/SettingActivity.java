/*
 * Settings screen for push, feedback, about, logout and app upgrade. Work runs on background
 * threads (LogoutTask, CheckUpgradeTask, DownloadProgressTask) and reports back by posting
 * messages to the inherited handler. Each message's what is either logoutWhat or the hashCode of
 * one of the key strings below, and onHandleMessage turns each one into UI work. The upgrade path
 * runs from checkUpgrade to showUpgradeInfo's dialog, then onUpgradeConfirmed starts the download
 * into apkSavePath, progress goes to downloadDialog, and installApk runs on success. Version info
 * always comes from App.getUpdateInfo().
 */
package com.ixnolia.yxt.teacher.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbedor.base.BaseActivity;
import com.dalbedor.util.FileDownloader;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;
import com.ixnolia.yxt.teacher.view.OnUpgradeConfirmedListener;
import com.ixnolia.yxt.teacher.view.UnReadMsgCountTextView;
import com.ixnolia.yxt.teacher.view.UpgradeRemindDialog;

import java.io.File;

/**
 * 系统设置
 */
public class SettingActivity extends BaseActivity implements OnUpgradeConfirmedListener {

    CheckBox pushSwitch;
    UnReadMsgCountTextView apkVersionDot;
    TextView apkVersionText;
    /**
     * Destination of the APK on external storage, set in onCreate; the download and install steps
     * both use it.
     */
    String apkSavePath;

    /**
     * Created once in onCreate with max 100, so progress values are percentages; Back and outside
     * touches cannot dismiss it.
     */
    ProgressDialog downloadDialog;
    FileDownloader downloader;
    /**
     * Message what sent when logout finishes; the keys below are compared by hashCode, so each key
     * string must equal the one the sending code uses.
     */
    private final int logoutWhat = 256;
    private final String upgradeRemindKey = "APP_UPGRADE_REMIND";
    private final String upgradeLatestKey = "REMIND_UPGRADE_IS_LASTEST";
    private final String downloadProgressKey = "DOWNLOAD_UPDATE_PROCESSE";
    private final String downloadSuccessKey = "DOWNLOAD_SUCCESSE";
    private final String downloadFailKey = "DOWNLOAD_FAILE";
    private final String downloadFinishKey = "DOWNLOAD_FINISH";

    private void startLogout(String userId) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new LogoutTask(this, userId)).start();
    }

    /**
     * 安装apk
     */
    private void installApk(String savePath) {
        // Opens the downloaded file through ACTION_VIEW with the APK MIME type; NEW_TASK starts it
        // as its own task.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(new File(savePath)),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void checkUpgrade() {
        // When update info already reports a newer version, the dialog is shown at once with no
        // network call; otherwise CheckUpgradeTask fetches it behind a loading dialog.
        if (App.getUpdateInfo().checkUpdate()) {
            handler.sendEmptyMessage(upgradeRemindKey.hashCode());
        } else {
            showLoading("正在获取版本信息", 20, false, false);
            new Thread(new CheckUpgradeTask(this)).start();
        }
    }

    /**
     * 提示用户获取到的最新的版本信息
     */
    private void showUpgradeInfo() {
        // Size is in bytes and converted to megabytes: 5242880 bytes prints as 5.00 M.
        String verInfo = String.format("版本信息: %s\n发布时间: %s\n升级包大小: %.2f M\n\n更新日志:\n%s",
                App.getUpdateInfo().getAppVersion(),
                App.getUpdateInfo().getTimestamp(),
                App.getUpdateInfo().getSize() * 1f / 1024 / 1024,
                App.getUpdateInfo().getUpdateContent());
        UpgradeRemindDialog dialog = new UpgradeRemindDialog(this, verInfo);
        dialog.show();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Logout clears the shared app state and flags the next login as a first login, then
        // replaces the whole task with the login screen.
        if (msg.what == logoutWhat) {
            AppState.reset();
            LoginInfoStore.getInstance().setFirstLogin(true);
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent);
        } else if (msg.what == downloadProgressKey.hashCode()) { // 设置Dialog中的当前进度
            // msg.obj carries the percentage as integer text; with 40 and a 5.00 M package, the
            // label reads 2.00M/5.00M.
            int percent = Integer.parseInt(msg.obj.toString());
            downloadDialog.setProgress(percent);
            float max = App.getUpdateInfo().getSize() * 1f / 1024 / 1024;
            downloadDialog.setProgressNumberFormat(String.format("%.2fM/%.2fM", percent * 0.01f * max, max));
        } else if (msg.what == downloadFailKey.hashCode()) { // 下载失败
            Toast.makeText(SettingActivity.this, "更新失败,请重试", Toast.LENGTH_SHORT).show();
        } else if (msg.what == downloadSuccessKey.hashCode()) { // 下载成功,执行安装
            // Install reads apkSavePath, the same path given to the downloader.
            installApk(apkSavePath);
        } else if (msg.what == downloadFinishKey.hashCode()) { // 关闭dialog
            // The finish key only closes the dialog; it is separate from the success and failure
            // keys.
            downloadDialog.dismiss();
        } else if (msg.what == upgradeRemindKey.hashCode()) { // 弹出提示
            // The dot is refreshed from the latest update info before the dialog shows.
            apkVersionDot.setOnlyRemind(App.getUpdateInfo().checkUpdate());
            showUpgradeInfo();
        } else if (msg.what == upgradeLatestKey.hashCode()) {
            apkVersionDot.setOnlyRemind(App.getUpdateInfo().checkUpdate());
            Toast.makeText(this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
        // Every message, handled here or not, also reaches the base class.
        super.onHandleMessage(msg);
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        // Creates the missing parent folder first; if that fails, a RuntimeException is thrown
        // before any dialog or thread starts.
        File apkFile = new File(apkSavePath);
        if (!apkFile.getParentFile().exists()) {
            if (!apkFile.getParentFile().mkdirs()) {
                throw new RuntimeException("new File failed");
            }
        }
        downloader = null;
        // A new downloader is built for each attempt from the current download URL and
        // apkSavePath.
        downloader = new FileDownloader(App.getUpdateInfo().getDownloadUrl(), apkSavePath, 1, 20000, 20000);
        float max = App.getUpdateInfo().getSize() * 1f / 1024 / 1024;
        // Progress and label are reset to zero, so a second attempt does not show the old value.
        downloadDialog.setProgress(0);
        downloadDialog.setProgressNumberFormat(String.format("%.2fM/%.2fM", 0f, max));
        downloadDialog.show(); // 显示Dialog

        // The download and its progress reporting run on DownloadProgressTask's thread; the
        // handler cases above update this dialog.
        new Thread(new DownloadProgressTask(this)).start();
    }

    @Override
    public void onUpgradeConfirmed() {
        startDownload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTopBarTitle(getString(R.string.system_setting));

        pushSwitch = (CheckBox) findViewById(R.id.checkbox);

        // The stored push preference sets the starting state; the listener is attached afterwards,
        // so this setChecked does not trigger it.
        pushSwitch.setChecked(LoginInfoStore.getInstance().isNeedJpush());
        pushSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));
        apkVersionDot = (UnReadMsgCountTextView) findViewById(R.id.dot_apkVersion);
        apkVersionText = (TextView) findViewById(R.id.tv_apkVersion);
        apkVersionText.setText(App.getUpdateInfo().getCurrentVersion() + "V");

        apkSavePath = Environment.getExternalStorageDirectory() + "/JYT_DownLoad/JYTUpgrade.apk";
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setMax(100);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setMessage("版本升级中,请耐心等候...");
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        // Opening the screen with a known pending update shows the upgrade dialog right away.
        if (App.getUpdateInfo().checkUpdate()) {
            handler.sendEmptyMessage(upgradeRemindKey.hashCode());
        }
        apkVersionDot.setOnlyRemind(App.getUpdateInfo().checkUpdate());
    }

    public void onLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.layout_switch:
                // Toggling the box here fires PushSwitchListener, so row taps and box taps take
                // the same path.
                pushSwitch.setChecked(!pushSwitch.isChecked());
                break;
            case R.id.layout_clear_cache:
                Toast.makeText(SettingActivity.this, "暂未开放,敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_feedback:
                startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
                break;
            case R.id.layout_version:
                checkUpgrade();
                break;
            case R.id.layout_about:
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                break;
            case R.id.btn_logout:
                // The user id is passed as text.
                startLogout(App.teacher.getUserId() + "");
                break;
        }
    }
}
