/*
 * WebViewClient that loads every navigated URL in the same WebView and returns true, so the
 * WebView handles the navigation itself.
 */
package com.ixnolia.yxt.teacher.activity.educircle;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InlineWebViewClient extends WebViewClient {
    InlineWebViewClient(EduCircleDetailActivity activity)
    {
        this.activity = activity;
    }
    EduCircleDetailActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
