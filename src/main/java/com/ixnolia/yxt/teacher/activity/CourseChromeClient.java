package com.ixnolia.yxt.teacher.activity;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Chrome client for the course page's WebView. Its onShowCustomView body is empty, so requests to
 * show a custom view do nothing.
 */
class CourseChromeClient extends WebChromeClient {
	
	final TeacherCourseActivity activity;
	
	CourseChromeClient(TeacherCourseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
	}
}
