/*
 * Holds the child views of one item_notice row, looked up once at inflation and stored as its tag.
 * NoticeItemClickListener also keeps it so a tap can tag the row's unread marker.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class NoticeViewHolder {
	
	RelativeLayout layout;
	LinearLayout readRecordLayout;
	RoundedImageView icon;
	TextView title;
	TextView person;
	TextView time;
	TextView content;
	ImageView newIcon;
	ImageView deleteIcon;
	TextView readRecord;
	final NoticeAdapter2 adapter;
	
	NoticeViewHolder(NoticeAdapter2 adapter) {
		this.adapter = adapter;
	}
	
}
