/*
 * Caches the child views of one item_new_edu_circle row, filled once at inflation and kept as the
 * row's tag, so EduCircleAdapter rebinds a recycled row without repeated view lookups.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.teacher.view.UnReadMsgCountTextView;

class EduCircleViewHolder {
	
	RelativeLayout layout;
	RoundedImageView icon;
	TextView time;
	TextView title;
	TextView content;
	UnReadMsgCountTextView unreadDot;
	final EduCircleAdapter adapter;
	
	EduCircleViewHolder(EduCircleAdapter adapter) {
		this.adapter = adapter;
	}
	
}
