/*
 * Caches the picture and title views of one item_refer_foreword row, kept as the row's tag.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReferForewordViewHolder {
	
	ImageView pic;
	TextView title;
	final ReferForewordAdapter adapter;
	
	ReferForewordViewHolder(ReferForewordAdapter adapter) {
		this.adapter = adapter;
	}
	
}
