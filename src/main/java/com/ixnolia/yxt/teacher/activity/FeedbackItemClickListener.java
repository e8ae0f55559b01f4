/*
 * Handles taps on the feedback image grid. The cell just past the last picture opens the photo
 * picker dialog, and any other cell opens the zoom viewer on the shared image list.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.activity.img.ImageZoomActivity;
import com.ixnolia.yxt.teacher.view.PhotoPickerDialog;

import java.io.Serializable;

/**
 * 点击事件
 */
class FeedbackItemClickListener implements AdapterView.OnItemClickListener {
	final FeedbackActivity activity;

	FeedbackItemClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		// When getPicCount() returns 3, a tap at position 3 opens the picker and positions 0 to 2
		// open the viewer at that index.
		if (pos == activity.getPicCount()) {
			new PhotoPickerDialog(activity).show();
		} else {
			Intent intent = new Intent(activity, ImageZoomActivity.class);
			intent.putExtra("EXTRA_IMAGE_LIST", (Serializable) AppState.listItems);
			intent.putExtra("EXTRA_CURRENT_IMG_POSITION", pos);
			activity.startActivity(intent);
		}
	}
}
