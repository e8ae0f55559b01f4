/*
 * Loads the parenting types into NewEduCircleFragment.circles and reports success or failure to
 * the fragment's handler. The finally block dismisses the loading indicator that loadData showed,
 * whatever the outcome. Unlike the activities task, no LOADING_FINISH follows.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Message;

import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;

class EduCircleLoadTask implements Runnable {
	final NewEduCircleFragment fragment;

	EduCircleLoadTask(NewEduCircleFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void run() {
		try {
			final ApiResponse response = ApiClient.getInstance().getParentingTypes();
			// Any status other than 1 is a failure, and the response message goes in msg.obj.
			if (response.getStatus() == 1) {
				fragment.circles = ResponseParser.getInstance().parseEduCircles(response);
				fragment.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
			} else {
				Message msg = new Message();
				msg.what = "LOADING_FAIL".hashCode();
				msg.obj = response.getMsg();
				fragment.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = "LOADING_EXCEPTION".hashCode();
			msg.obj = e.getMessage();
			fragment.handler.sendMessage(msg);
		} finally {
			((MainActivity) fragment.getActivity()).dismissLoading();
		}
	}
}
