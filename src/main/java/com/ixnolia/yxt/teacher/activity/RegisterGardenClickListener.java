/*
 * Click handler on the login screen that starts InputGardenDataActivity without finishing
 * LoginActivity, so back from registration returns to the login screen.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the kindergarten's registration, whose first screen starts a new session.
 */
class RegisterGardenClickListener implements OnClickListener {

    RegisterGardenClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, InputGardenDataActivity.class));
    }

    final LoginActivity activity;
}
