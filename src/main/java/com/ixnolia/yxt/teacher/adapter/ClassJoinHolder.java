/*
 * Holds a class row's layout, name and add button so they are looked up once per inflated row.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ClassJoinHolder {
	final ClassJoinAdapter adapter;
	RelativeLayout layout;
	TextView nameText;
	Button addButton;
	ClassJoinHolder(ClassJoinAdapter adapter) {
		this.adapter = adapter;
	}
}
