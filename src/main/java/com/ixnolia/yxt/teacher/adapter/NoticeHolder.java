/*
 * Caches a notice row's picture grid, avatar, time, name, new badge and delete button so they are
 * looked up only when the row is inflated.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.teacher.view.NoScroolGridView;

class NoticeHolder {
	final NoticeAdapter adapter;
	NoScroolGridView gridView;
	RoundedImageView avatar;
	TextView timeText;
	TextView personName;
	ImageView newBadge;
	ImageView deleteButton;
	NoticeHolder(NoticeAdapter adapter) {
		this.adapter = adapter;
	}
}
