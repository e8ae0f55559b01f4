/*
 * Holds the row layout, avatar, title, time and author views of one circle row, filled once when
 * the row is inflated.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

// 下面代码提取 item 显示内容的控件引用，优化 ListView 性能
class CircleViewHolder {
    final CircleAdapter adapter;
    RelativeLayout layout;
    RoundedImageView avatar;
    TextView title;
    TextView author;
    TextView time;

    CircleViewHolder(CircleAdapter adapter) {
        this.adapter = adapter;
    }
}
