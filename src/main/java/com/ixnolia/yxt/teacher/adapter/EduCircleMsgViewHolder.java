/*
 * Caches the child views of one item_new_edu_circle_msg row so they are looked up only once, at
 * inflation; it is stored as that row's tag.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class EduCircleMsgViewHolder {
	
	LinearLayout layout;
	TextView title;
	TextView time;
	TextView content;
	TextView lookAll;
	ImageView pic;
	final EduCircleMsgAdapter adapter;
	
	EduCircleMsgViewHolder(EduCircleMsgAdapter adapter) {
		this.adapter = adapter;
	}
	
}
