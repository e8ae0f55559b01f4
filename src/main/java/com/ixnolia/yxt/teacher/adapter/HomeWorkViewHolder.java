/*
 * Caches one homework row's child views in the row's tag, so getView can rebind them without
 * repeated findViewById lookups.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HomeWorkViewHolder {
	RelativeLayout layout;
	ImageView icon;// 作业icon
	TextView nameView;// 作业名称
	TextView statusView;// 发送状态
	CheckBox checkBox;// 选择框
	final HomeWorkAdapter owner;

	HomeWorkViewHolder(HomeWorkAdapter adapter) {
		this.owner = adapter;
	}
}
