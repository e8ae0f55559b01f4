/*
 * WebChromeClient for the detail page's WebView whose single override neither attaches the offered
 * view nor invokes its callback.
 */
package com.ixnolia.yxt.teacher.activity.educircle;

import android.view.View;
import android.webkit.WebChromeClient;

class CustomViewChromeClient extends WebChromeClient {
    CustomViewChromeClient(EduCircleDetailActivity activity)
    {
        this.activity = activity;
    }

    EduCircleDetailActivity activity;

    // Full-screen custom views are ignored
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
    }
}
