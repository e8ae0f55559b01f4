/*
 * Caches the cover, title and count views of one album row.
 */
package com.ixnolia.yxt.teacher.adapter.album;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {

	ImageView cover;
	TextView title;
	TextView count;
}
