package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.activity.img.ImageZoomActivity;
import com.ixnolia.yxt.teacher.view.PhotoPickerDialog;

import java.io.Serializable;

/**
 * Handles item clicks on the image grid of CreatNoticeActivity.
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	
	final CreatNoticeActivity activity;
	
	NoticeItemClickListener(CreatNoticeActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The grid has one cell past the selected images. Tapping that cell, whose position equals
		// the count (for example 3 with three images), opens the photo picker; any other cell
		// opens a zoom view at that image.
		if(position == activity.selectedImageCount()) {
			new PhotoPickerDialog(activity).show();
		}
		else {
			Intent intent = new Intent(activity, ImageZoomActivity.class);
			// The cast needs AppState.listItems to be Serializable at runtime, or it throws here.
			intent.putExtra("EXTRA_IMAGE_LIST", (Serializable) AppState.listItems);
			intent.putExtra("EXTRA_CURRENT_IMG_POSITION", position);
			activity.startActivity(intent);
		}
	}
}
