/*
 * Shows the teacher micro-course web page in a WebView on the shared course layout, with
 * JavaScript on. It uses chrome and page clients that are created with this activity.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.R;

/**
 * 教师微课堂
 */
public class TeacherCourseActivity extends BaseActivity {

    /**
     * Created as a field initializer with this activity and attached to the WebView in onCreate.
     */
    private WebChromeClient chromeClient = new CourseChromeClient(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course);
        setTopBarTitle("教师微课堂");
        WebView webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(chromeClient);
        // 供webview加载的链接地址
        webView.loadUrl("http://www.microclass.example");
        // 在webview里打开网页
        webView.setWebViewClient(new CourseWebViewClient(this));
    }
}
