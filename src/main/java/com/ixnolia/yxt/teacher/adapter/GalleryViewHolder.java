/*
 * Keeps one gallery row's day label, date text and photo grid views for reuse across binds.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.TextView;

import com.ixnolia.yxt.teacher.view.NoScroolGridView;

// 下面代码提取 item 显示内容的控件引用，优化 ListView 性能
class GalleryViewHolder {
    final GalleryAdapter adapter;
    TextView day;
    TextView time;
    NoScroolGridView photoGrid;

    GalleryViewHolder(GalleryAdapter adapter) {
        this.adapter = adapter;
    }
}
