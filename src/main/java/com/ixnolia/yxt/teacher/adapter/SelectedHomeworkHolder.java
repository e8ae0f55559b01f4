/*
 * Caches a selected homework row's layout, icon, title and summary views so they are found once,
 * when the row is inflated.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SelectedHomeworkHolder {
	final SelectedHomeworkAdapter adapter;
	RelativeLayout layout;
	ImageView icon;
	TextView nameText;
	TextView contentText;
	SelectedHomeworkHolder(SelectedHomeworkAdapter adapter) {
		this.adapter = adapter;
	}
}
