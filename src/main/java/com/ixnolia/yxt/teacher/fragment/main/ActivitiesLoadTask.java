/*
 * Fetches one page of dynamic messages for a grade and class and reports to ActivitiesFragment
 * through its handler. Page 1 replaces fragment.activities. A later page is appended, and it
 * advances fragment.page only when it holds items. Every run ends with LOADING_FINISH, sent from
 * finally after any success, failure or exception message, so the fragment's busy flags are
 * cleared on every outcome.
 */
package com.ixnolia.yxt.teacher.fragment.main;

import android.os.Message;

import com.ixnolia.yxt.teacher.model.ApiResponse;
import com.ixnolia.yxt.teacher.model.Notice;
import com.ixnolia.yxt.teacher.service.ApiClient;
import com.ixnolia.yxt.teacher.service.ResponseParser;

import java.util.List;

class ActivitiesLoadTask implements Runnable {
	final ActivitiesFragment fragment;

	private final String grade;

	private final String classId;

	private final int page;

	ActivitiesLoadTask(ActivitiesFragment fragment, String grade, String classId,
			int page) {
		super();
		this.fragment = fragment;
		this.grade = grade;
		this.classId = classId;
		this.page = page;
	}

	public void run() {
		try {
			final ApiResponse response = ApiClient.getInstance()
					.getDynamicMessages(grade, classId,
							String.valueOf(page));
			// Status 1 is taken as success. Any other status sends LOADING_FAIL with the
			// response's message as the toast text.
			if (response.getStatus() == 1) {
				if (this.page == 1) {
					this.fragment.activities = ResponseParser.getInstance().parseNotices(response);
					this.fragment.handler.sendEmptyMessage("LOADING_SUCCESE"
							.hashCode());
				} else {
					List<Notice> tempNotices = ResponseParser.getInstance().parseNotices(response);
					// An empty later page leaves fragment.page unchanged, so the next pull-up asks
					// for the same page again; e.g. with page 2 loaded, an empty page 3 keeps page
					// at 2.
					if (tempNotices.size() == 0)
						this.fragment.handler
								.sendEmptyMessage("MSG_HAVE_NO_MORE_NOTICE"
										.hashCode());
					else {
						this.fragment.page++;
						this.fragment.activities.addAll(tempNotices);
						this.fragment.handler.sendEmptyMessage("LOADING_SUCCESE"
								.hashCode());
					}
				}
			} else {
				Message msg = new Message();
				msg.what = "LOADING_FAIL".hashCode();
				msg.obj = response.getMsg();
				this.fragment.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = "LOADING_EXCEPTION".hashCode();
			msg.obj = e.getMessage();
			this.fragment.handler.sendMessage(msg);
		} finally {
			this.fragment.handler.sendEmptyMessage("LOADING_FINISH".hashCode());
		}
	}
}
