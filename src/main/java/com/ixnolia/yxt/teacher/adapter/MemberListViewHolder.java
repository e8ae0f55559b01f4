/*
 * Keeps one member row's layout, mark, avatar, new badge and name views. MemberActionListener
 * updates its mark directly.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 下面代码提取 item 显示内容的控件引用，优化 ListView 性能
class MemberListViewHolder {
	final MemberAdapter adapter;
	RelativeLayout layout;
	ImageView selectIcon;
	ImageView icon;
	ImageView newIcon;
	TextView name;

	MemberListViewHolder(MemberAdapter adapter) {
        this.adapter = adapter;
    }
}
