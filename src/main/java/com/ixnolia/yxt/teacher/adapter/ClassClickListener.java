package com.ixnolia.yxt.teacher.adapter;

import android.view.View;

/**
 * Passes the row position to onClassClicked. Activities that do not implement ClassClickCallback
 * ignore the click.
 */
class ClassClickListener implements View.OnClickListener {
    final ClassAdapter adapter;
    private final int position;

    ClassClickListener(ClassAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity instanceof ClassClickCallback)
            ((ClassClickCallback) adapter.activity).onClassClicked(position);
    }
}
