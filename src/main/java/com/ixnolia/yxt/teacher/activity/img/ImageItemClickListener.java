/*
 * Toggles a tapped grid image in or out of the picker's selection map, refusing an addition once
 * the map holds maxCount entries. After each change it refreshes the counter on the finish button
 * and the grid.
 */
package com.ixnolia.yxt.teacher.activity.img;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixnolia.yxt.teacher.model.ListItem;

// 文件列表item点击监听
class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final ImageChooseActivity activity;

	ImageItemClickListener(ImageChooseActivity outerContext) {
		this.activity = outerContext;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		ListItem item = activity.images.get(position);

		if (item.checked) {// 选择状态的图片，点击时，取消选择
			item.checked = false;
			// Removes by imageId, the same key used when adding.
			activity.selectedImages.remove(item.imageId);
		} else {
			// The limit applies only to adding. With maxCount 9 and 9 picked, a tap on an unpicked
			// image shows a toast and changes nothing, while unpicking always works.
			if (activity.selectedImages.size() >= activity.maxCount) {// 图片添加点击大于最大数时，toast提示，maxsize由跳转传参设置
				Toast.makeText(activity, "最多选择" + activity.maxCount + "张图片", Toast.LENGTH_SHORT).show();
				return;
			}
			item.checked = true;
			activity.selectedImages.put(item.imageId, item);// 保存选中项数据
		}
		activity.finishButton.setText("完成" + "(" + activity.selectedImages.size() + "/" + activity.maxCount + ")");// 按钮上展示设置有选中项总体信息
		activity.adapter.notifyDataSetChanged();// 通知更新图片列表信息
	}
}
