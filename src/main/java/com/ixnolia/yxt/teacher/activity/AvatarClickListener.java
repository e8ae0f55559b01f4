/*
 * Click handler for the avatar on ParentsDataActivity that opens the image-picking fragment over
 * that activity.
 */
package com.ixnolia.yxt.teacher.activity;

import android.view.View;

import com.dalbedor.base.BaseGetImageFragment;

class AvatarClickListener implements View.OnClickListener {

	final ParentsDataActivity activity;
    
	AvatarClickListener(ParentsDataActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		BaseGetImageFragment.show(activity, true);
	}
}
