/*
 * Keeps the layout, name text and checkbox of one class-select row. ClassSelectToggleListener
 * reads its checkbox at tap time.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 下面代码提取 item 显示内容的控件引用，优化 ListView 性能
class ClassSelectViewHolder {
    final ClassSelectAdapter adapter;
    RelativeLayout layout;
    TextView name;
    CheckBox checkBox;

    ClassSelectViewHolder(ClassSelectAdapter adapter) {
        this.adapter = adapter;
    }
}
