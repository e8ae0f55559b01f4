/*
 * Click handler for the "all" row that flips the select-all checkbox. Because the listener stays
 * attached, setChecked fires SubjectCheckListener just as a direct tap on the box would.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.view.View;

final class SelectAllClickListener implements View.OnClickListener {
    final SubjectSelectActivity activity;

    SelectAllClickListener(SubjectSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final boolean checked = activity.selectAllCheckBox.isChecked();
        activity.selectAllCheckBox.setChecked(!checked);
    }

}
