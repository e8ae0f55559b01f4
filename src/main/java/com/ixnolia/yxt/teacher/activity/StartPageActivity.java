/*
 * Splash screen: onCreate starts ClearExpiredRecordTask on a background thread and posts a delayed
 * message. When the message arrives after splashDelayMs, the first run goes to the guide and later
 * runs go to login, and the splash then closes.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.service.LoginInfoStore;

/**
 * 启动页面
 */
public class StartPageActivity extends BaseActivity {

    /**
     * Delay in milliseconds before leaving the splash.
     */
    private final int splashDelayMs = 2000;
    private final String startMainKey = "START_MAIN_ACTIVITY";

    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == startMainKey.hashCode()) {
            boolean isFirstRun = LoginInfoStore.getInstance().isFirstRun();
            if (isFirstRun) {
                // The flag is cleared before the guide starts, so only the very first launch sees
                // the guide.
                LoginInfoStore.getInstance().setFirstRun(false);
                Intent intent = new Intent(this, GuideFragmentActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
            finish();
        }
        super.onHandleMessage(msg);
    }

    @Override
    public void finish() {
        // finish goes through the base class's finishImmediately instead of the default.
        finishImmediately();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);

        new Thread(new ClearExpiredRecordTask(this)).start();
        handler.sendEmptyMessageDelayed(startMainKey.hashCode(), splashDelayMs); // 延迟后跳转引导页或登录页
    }
}
