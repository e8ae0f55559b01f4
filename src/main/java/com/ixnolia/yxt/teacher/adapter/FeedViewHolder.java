/*
 * Keeps one feed row's avatar, title, time, author, collapsible content text and photo grid, plus
 * the ActivityAdapter given at construction.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.ixnolia.yxt.teacher.view.CollapsibleTextView;
import com.ixnolia.yxt.teacher.view.NoScroolGridView;

// 下面代码提取 item 显示内容的控件引用，优化 ListView 性能
class FeedViewHolder {
    final ActivityAdapter owner;
    RoundedImageView avatar;
    TextView title;
    TextView time;
    TextView author;
    CollapsibleTextView content;
    NoScroolGridView gridView;

    FeedViewHolder(ActivityAdapter adapter) {
        owner = adapter;
    }
}
