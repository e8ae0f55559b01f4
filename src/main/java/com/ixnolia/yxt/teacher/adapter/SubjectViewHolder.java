/*
 * Caches the row layout, name and checkbox of one item_subject row; SubjectRowClickListener
 * toggles that checkbox.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SubjectViewHolder {
	
	RelativeLayout layout;
	TextView title;
	CheckBox checkBox;
	final SubjectAdapter adapter;
	
	SubjectViewHolder(SubjectAdapter adapter) {
		this.adapter = adapter;
	}
	
}
