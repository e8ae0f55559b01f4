/*
 * Click handler that copies the picture URLs of chapterZeroPics into an array and opens the image
 * pager at the first picture.
 */
package com.ixnolia.yxt.teacher.activity.homework;

import android.view.View;

final class ReferListClickListener implements View.OnClickListener {

    final ReferListActivity activity;

    ReferListClickListener(ReferListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty list gives an empty array, which is still passed to the pager.
        final String[] uriStrings = new String[activity.chapterZeroPics.size()];
        for (int i = 0; i < activity.chapterZeroPics.size(); i++) {
            uriStrings[i] = activity.chapterZeroPics.get(i).getPicUrl();
        }

        activity.openImagePager(activity, 0, uriStrings);
    }
}
