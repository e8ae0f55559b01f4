/*
 * Keeps the layout, class name and selection mark views of one item_class row between binds.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ClassViewHolder {
    final ClassAdapter adapter;
    RelativeLayout layout;
    TextView name;
    ImageView selectIcon;

    ClassViewHolder(ClassAdapter adapter) {
        this.adapter = adapter;
    }
}
