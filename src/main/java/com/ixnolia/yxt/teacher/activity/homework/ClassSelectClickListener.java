/*
 * Click handler on the homework sending screen that opens ClassSelectActivity for a result.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.content.Intent;
import android.view.View;

import com.ixnolia.yxt.teacher.activity.ClassSelectActivity;

final class ClassSelectClickListener implements View.OnClickListener {

    final HomeWorkSentActivity activity;

    ClassSelectClickListener(HomeWorkSentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The chosen class comes back to the sending screen tagged with request code 257, which
        // keeps it apart from the screen's other requests.
        activity.startActivityForResult(new Intent(activity, ClassSelectActivity.class), 257);
    }
}
