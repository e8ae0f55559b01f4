/*
 * Fetches homework for a grade, subject and class and stores it in AppState.subjectHomework for
 * ResourcesHandler to display. The finally block sends LOADING_SUCCESE and dismisses the loading
 * indicator after every outcome. As a result, a failure toast is followed by a redraw from
 * whatever AppState.subjectHomework then holds.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Message;

import com.ixnolia.yxt.teacher.AppState;
import com.ixnolia.yxt.teacher.activity.MainActivity;
import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;

class HomeworkLoadTask implements Runnable {
	final ResourcesFragment fragment;

	private final String grade;
	private final String subject;
	private final String classId;

	HomeworkLoadTask(ResourcesFragment fragment, String grade, String subject,
			String classId) {
		super();
		this.fragment = fragment;
		this.grade = grade;
		this.subject = subject;
		this.classId = classId;
	}

	public void run() {
		try {
			final ApiResponse response = ApiClient.getInstance().getHomework(
					grade, subject, classId);
			if (response.getStatus() == 1) {
				// clear empties the previous list object before the field is pointed at the newly
				// parsed list. On failure or exception the field keeps its old contents.
				AppState.subjectHomework.clear();
				AppState.subjectHomework = ResponseParser.getInstance()
						.parseHomework(response);
			} else {
				Message msg = new Message();
				msg.what = "LOADING_FAIL".hashCode();
				msg.obj = response.getMsg();
				fragment.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = "LOADING_EXCEPTION".hashCode();
			// The exception object itself is sent, so ResourcesHandler's toast shows its toString,
			// which includes the class name.
			msg.obj = e;
			fragment.handler.sendMessage(msg);
		} finally {
			fragment.handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
			((MainActivity) fragment.getActivity()).dismissLoading();
		}
	}
}
