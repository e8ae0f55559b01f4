/*
 * Same row views as MemberListViewHolder, but tied to SelectableMemberAdapter.
 * SelectableMemberClickListener redraws its mark on tap.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 下面代码提取 item 显示内容的控件引用，优化 ListView 性能
class MemberViewHolder {
    final SelectableMemberAdapter adapter;
    RelativeLayout layout;
    ImageView selectIcon;
    ImageView icon;
    ImageView newIcon;
    TextView name;

    MemberViewHolder(SelectableMemberAdapter adapter) {
        this.adapter = adapter;
    }
}
