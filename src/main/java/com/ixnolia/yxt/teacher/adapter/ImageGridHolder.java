/*
 * Holds the rounded image view of one picture grid cell.
 */
package com.ixnolia.yxt.teacher.adapter;

import com.makeramen.RoundedImageView;

class ImageGridHolder {
	RoundedImageView imageView;

	final GalleryAdapter2 adapter;

	ImageGridHolder(GalleryAdapter2 adapter) {
		this.adapter = adapter;
	}
}
