/*
 * Right top-bar callback for the education circles screen that opens CreatPostsActivity with
 * request code 512.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.content.Intent;

import com.dalbedor.common.RightClickCallBack;
import com.ixnolia.yxt.teacher.activity.babycircle.CreatPostsActivity;

class CreatePostListener implements RightClickCallBack {
	final EducationCirclesFragment fragment;

	CreatePostListener(EducationCirclesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRightClick() {
		// Started through the host activity, so the result goes to the activity's onActivityResult
		// rather than the fragment's.
		fragment.getActivity().startActivityForResult(
				new Intent(fragment.getActivity(),
						CreatPostsActivity.class), 512);
	}
}
