/*
 * Applies HomeworkLoadTask's results to ResourcesFragment. A success message reloads the adapter
 * from AppState.subjectHomework and toggles the views. A failure or exception message shows
 * msg.obj as a toast.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dalbedor.util.ToastUtils;
import com.ixnolia.yxt.teacher.AppState;

class ResourcesHandler extends Handler {
	final ResourcesFragment fragment;

	ResourcesHandler(ResourcesFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		if (msg.what == "LOADING_SUCCESE".hashCode()) {
			fragment.adapter.setItems(AppState.subjectHomework);
			fragment.adapter.notifyDataSetChanged();

			// Zero items shows the setting prompt and hides the list; one or more items does the
			// reverse.
			if (fragment.adapter.getCount() == 0) {
 				fragment.emptyLayout.setVisibility(View.VISIBLE);
 				fragment.homeworkLayout.setVisibility(View.GONE);
			} else {
				fragment.emptyLayout.setVisibility(View.GONE);
				fragment.homeworkLayout.setVisibility(View.VISIBLE);
			}

		} else if (msg.what == "LOADING_FAIL".hashCode()
				|| msg.what == "LOADING_EXCEPTION".hashCode()) {
			ToastUtils.show(fragment.getActivity(), msg.obj.toString());
		}

		super.handleMessage(msg);
	}
}
