package com.ixnolia.yxt.teacher.activity.homework;

import com.dalbedor.base.OnBackListener;

final class BackCallback implements OnBackListener {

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
