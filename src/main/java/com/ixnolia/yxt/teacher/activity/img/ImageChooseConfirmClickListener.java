/*
 * Returns the picked images to ImageBucketChooseActivity as a list under EXTRA_IMAGE_LIST with
 * result code 256, then closes the picker.
 */
package com.ixnolia.yxt.teacher.activity.img;

import android.content.Intent;
import android.view.View;

import com.ixnolia.yxt.teacher.model.ListItem;

import java.util.ArrayList;

class ImageChooseConfirmClickListener implements View.OnClickListener {
	final ImageChooseActivity activity;

	ImageChooseConfirmClickListener(ImageChooseActivity outerContext) {
		this.activity = outerContext;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		// The values come from a HashMap, so their order is not the order in which the user tapped
		// them.
		intent.putExtra("EXTRA_IMAGE_LIST", new ArrayList<ListItem>(activity.selectedImages.values()));// 将选择的图片列表传回消息旧模式中
		activity.setResult(256, intent);
		activity.finish();
	}
}
