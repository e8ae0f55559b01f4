/*
 * Back-button callback for the subject picker that sends the base activity's back event to
 * SubjectSelectActivity.onBackPressed, where the current selection is saved.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import com.dalbedor.base.BaseActivityBackCallback;

final class BackCallback implements BaseActivityBackCallback {

    final SubjectSelectActivity activity;

    BackCallback(SubjectSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.onBackPressed();
    }
}
