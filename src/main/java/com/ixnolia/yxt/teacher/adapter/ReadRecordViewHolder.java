/*
 * Keeps one read-record row's layout, avatar, read-state icon and name views between binds.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ReadRecordViewHolder {
    final ReadRecordAdapter adapter;
    RelativeLayout layout;
    ImageView avatar;
    ImageView readIcon;
    TextView name;

    ReadRecordViewHolder(ReadRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
