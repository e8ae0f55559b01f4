package com.ixnolia.yxt.teacher.activity;

import android.view.View;
import android.view.View.OnClickListener;

class LoginClickListener implements OnClickListener {
    
    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login starts only when createHandler() returns true. The input text is passed exactly as
        // typed.
        if (activity.createHandler()) {
            activity.login(activity.phoneInput.getText().toString(), 
                    activity.passwordInput.getText().toString());
        }
    }
    
    final LoginActivity activity;
}
