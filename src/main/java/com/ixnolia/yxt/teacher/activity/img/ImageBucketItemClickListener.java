/*
 * Marks the tapped folder as selected, then opens the image picker with that folder's image list,
 * its name and the pick limit, under the keys ImageChooseActivity reads.
 */
package com.ixnolia.yxt.teacher.activity.img;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**文件夹item点击监听*/
class ImageBucketItemClickListener implements AdapterView.OnItemClickListener {
 

	final ImageBucketChooseActivity activity;

	ImageBucketItemClickListener(ImageBucketChooseActivity outerContext) {
		this.activity = outerContext;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		activity.selectBucket(position);
		// 选择文件夹，跳转至图片列表
		Intent intent = new Intent(activity, ImageChooseActivity.class);
		intent.putExtra("EXTRA_IMAGE_LIST", (Serializable) activity.buckets.get(position).items);// 选择的文件夹中的图片列表数据源
		intent.putExtra("EXTRA_BUCKET_NAME", activity.buckets.get(position).name);// 文件夹名称
		intent.putExtra("EXTRA_CAN_ADD_IMAGE_SIZE", activity.canAddImageSize);
		// The request code is not checked on return; ImageBucketChooseActivity reacts only to
		// result code 256.
		activity.startActivityForResult(intent, 256);

	}
}
