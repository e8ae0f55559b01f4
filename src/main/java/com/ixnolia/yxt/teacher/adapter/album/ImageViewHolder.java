/*
 * Caches the picture, selected tag and selected background of one grid cell.
 */
package com.ixnolia.yxt.teacher.adapter.album;

import android.widget.ImageView;
import android.widget.TextView;

class ImageViewHolder {

	ImageView image;
	ImageView selectedTag;
	TextView selectedBg;
}
