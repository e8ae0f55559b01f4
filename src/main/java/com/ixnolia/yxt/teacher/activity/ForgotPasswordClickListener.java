/*
 * Opens ForgetPwdActivity from the login screen and passes on the typed phone when it passes the
 * phone check.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.dalbedor.util.StringUtils;

class ForgotPasswordClickListener implements OnClickListener {
    ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneInput.getText().toString();
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        // An empty or failing phone still opens the screen, only without the "phone" extra. The
        // text is checked untrimmed.
        if (!StringUtils.isEmpty(phone) && StringUtils.isPhoneNumber(phone)) {
            Bundle b = new Bundle();
            b.putString("phone", phone);
            intent.putExtras(b);
        }
        activity.startActivity(intent);
    }
    
    final LoginActivity activity;
}
