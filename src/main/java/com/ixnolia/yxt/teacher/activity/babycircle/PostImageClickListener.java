/*
 * Opens the image pager on the detail activity's URL array at the position fixed when this
 * listener was created.
 */
package com.ixnolia.yxt.teacher.activity.babycircle;

import android.view.View;

class PostImageClickListener implements View.OnClickListener {
    private final int position;
    final CirlePostsDetailActivity activity;

    PostImageClickListener(CirlePostsDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The array is read when the tap happens, not when the listener is built.
        activity.showImages(position, activity.imageUrls);
    }
}
