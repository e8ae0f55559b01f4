/*
 * Handles taps on the picture grid of the kindergarten info editor, choosing between adding a
 * picture and viewing an existing one.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.activity.img.ImageZoomActivity;
import com.ixnolia.yxt.teacher.view.PhotoPickerDialog;

import java.io.Serializable;

// 网格项点击事件
class ImageItemClickListener implements AdapterView.OnItemClickListener {
	
	final ModifyKinderInfoActivity activity;

	ImageItemClickListener(final ModifyKinderInfoActivity activityValue) {
		this.activity = activityValue;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view,
			final int position, final long id) {
		// The cell at index getSelectedCount() opens the photo picker. For example, if
		// getSelectedCount() returns 3, position 3 opens the picker and positions 0 to 2 open the
		// zoom view.
		if(position == this.activity.getSelectedCount()) {
			final PhotoPickerDialog dialog = new PhotoPickerDialog(this.activity);
			dialog.show();
		} else {
			final Intent intent = new Intent(this.activity, ImageZoomActivity.class);
			// The whole shared AppState.listItems goes in as the image list, with the tapped
			// position as the current index. The cast requires the list object to be Serializable
			// at runtime.
			intent.putExtra("EXTRA_IMAGE_LIST", (Serializable) AppState.listItems);
			intent.putExtra("EXTRA_CURRENT_IMG_POSITION", position);
			this.activity.startActivity(intent);
		}
	}
}
