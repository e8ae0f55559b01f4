package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class RegisterClickListener implements OnClickListener {

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Opens RegisterActivity without extras and without finishing the login screen.
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    final LoginActivity activity;
}
