/*
 * Click handler for the homework selection screen that treats a tap on its view as the back button
 * by calling HomeWorkSelectActivity.onBackPressed.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final HomeWorkSelectActivity activity;

    BackClickListener(HomeWorkSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
