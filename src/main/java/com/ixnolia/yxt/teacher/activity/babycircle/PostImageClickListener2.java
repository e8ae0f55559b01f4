/*
 * Handles taps on the post-creation image grid. The trailing cell opens the photo picker, and any
 * other cell opens ImageZoomActivity with the whole selected list and the tapped position.
 */
package com.ixnolia.yxt.teacher.activity.babycircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.activity.img.ImageZoomActivity;
import com.ixnolia.yxt.teacher.view.PhotoPickerDialog;

import java.io.Serializable;

class PostImageClickListener2 implements AdapterView.OnItemClickListener {
    PostImageClickListener2(CreatPostsActivity activity)
    {
        this.activity = activity;
    }

    CreatPostsActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cell after the last selected image is the "add picture" button
        if(position == activity.selectedImageCount())
        {
            new PhotoPickerDialog(activity).show();
        }
        else {
            Intent intent = new Intent(activity, ImageZoomActivity.class);
            // The shared list goes into the intent whole, so this cast requires AppState.listItems
            // to be a Serializable list implementation. The position indexes into that same list.
            intent.putExtra("EXTRA_IMAGE_LIST", (Serializable) AppState.listItems);
            intent.putExtra("EXTRA_CURRENT_IMG_POSITION", position);
            activity.startActivity(intent);
        }
    }
}
