package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.model.ParentProfile;

class RegisterClickListener implements OnClickListener {

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Opens RegisterActivity without extras and without finishing the login screen. A teacher's
        // registration starts a new session, as the kindergarten's does in InputGardenDataActivity.
        AppState.session = new ParentProfile();
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    final LoginActivity activity;
}
