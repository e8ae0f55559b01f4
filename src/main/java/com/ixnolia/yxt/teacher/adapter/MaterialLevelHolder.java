package com.ixnolia.yxt.teacher.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Cached views of one level row, kept in the row tag for recycling.
 */
class MaterialLevelHolder {
	final MaterialLevelAdapter adapter;
	CheckBox checkBox;
	TextView levelText;
	MaterialLevelHolder(MaterialLevelAdapter adapter) {
		this.adapter = adapter;
	}
}
