/*
 * Caches a subject row's name view, homework grid and more button so they are found once per
 * inflated row.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.TextView;

import com.ixnolia.yxt.teacher.view.NoScroolGridView;

class HomeworkMsgHolder {
	final HomeworkMsgAdapter adapter;
	TextView subjectName;
	NoScroolGridView gridView;
	TextView moreButton;

	HomeworkMsgHolder(HomeworkMsgAdapter adapter) {
		this.adapter = adapter;
	}
}
