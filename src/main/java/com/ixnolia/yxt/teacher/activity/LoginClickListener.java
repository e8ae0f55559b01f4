package com.ixnolia.yxt.teacher.activity;

import android.view.View;
import android.view.View.OnClickListener;

class LoginClickListener implements OnClickListener {
    
    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login starts only when validateInput() returns true. The phone is passed trimmed, as it
        // was checked; the password exactly as typed.
        if (activity.validateInput()) {
            activity.login(activity.phoneInput.getText().toString().trim(), 
                    activity.passwordInput.getText().toString());
        }
    }
    
    final LoginActivity activity;
}
