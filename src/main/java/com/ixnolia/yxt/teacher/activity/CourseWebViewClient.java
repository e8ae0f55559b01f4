package com.ixnolia.yxt.teacher.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside the course WebView: each requested URL loads in the same view, and
 * returning true tells WebView the load was handled.
 */
class CourseWebViewClient extends WebViewClient {
	
	final TeacherCourseActivity activity;
	
	CourseWebViewClient(TeacherCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		view.loadUrl(url);
		return true;
	}
}
