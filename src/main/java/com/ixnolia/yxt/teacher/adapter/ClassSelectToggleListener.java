/*
 * Flips the checkbox of the row it was bound to. The model update happens in the checkbox's own
 * change listener, not here.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

class ClassSelectToggleListener implements View.OnClickListener {
    final ClassSelectAdapter adapter;
    private final ClassSelectViewHolder holder;

    ClassSelectToggleListener(ClassSelectAdapter adapter, ClassSelectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = holder.checkBox.isChecked();
        holder.checkBox.setChecked(!isChecked);
    }
}
