/*
 * Caches the picture and title views of one item_refer row as its tag.
 */
package com.ixnolia.yxt.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReferViewHolder {
	
	ImageView pic;
	TextView title;
	final ReferAdapter adapter;
	
	ReferViewHolder(ReferAdapter adapter) {
		this.adapter = adapter;
	}
	
}
