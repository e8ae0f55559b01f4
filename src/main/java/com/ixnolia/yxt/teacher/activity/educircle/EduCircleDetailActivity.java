/*
 * Shows an article in a WebView with JavaScript enabled. The optional "title" extra sets the top
 * bar, and the "url" extra is loaded only when it is present and non-empty. Zoom is chosen from
 * screen density, CustomViewChromeClient handles full-screen requests, and InlineWebViewClient
 * keeps followed links in the same WebView.
 */
package com.ixnolia.yxt.teacher.activity.educircle;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.R;

public class EduCircleDetailActivity extends BaseActivity {
    /**
     * Built during field initialization, before onCreate runs, and handed to the WebView inside
     * onCreate.
     */
    private WebChromeClient chromeClient = new CustomViewChromeClient(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course);

        if(getIntent().hasExtra("title"))
            setTopBarTitle(getIntent().getStringExtra("title"));

        if(getIntent().hasExtra("url"))
        {
            String url = getIntent().getStringExtra("url");
            if(!"".equals(url))
            {
                try{
                    WebView webview = (WebView) findViewById(R.id.webView);
                    WebSettings webSettings = webview.getSettings();
                    int densityDpi = getResources().getDisplayMetrics().densityDpi;
                    // MEDIUM stays the default for any density outside low, medium and high, so an
                    // xhdpi screen at 320 dpi keeps MEDIUM.
                    WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    switch (densityDpi) {
                        case DisplayMetrics.DENSITY_LOW:
                            zoomDensity = WebSettings.ZoomDensity.CLOSE;
                            break;
                        case DisplayMetrics.DENSITY_MEDIUM:
                            zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                            break;
                        case DisplayMetrics.DENSITY_HIGH:
                            zoomDensity = WebSettings.ZoomDensity.FAR;
                            break;
                    }
                    webSettings.setDefaultZoom(zoomDensity);
                    webSettings.setJavaScriptEnabled(true);
                    webview.setWebChromeClient(chromeClient);
                    webview.loadUrl(url);
                    // Links followed after the page loads go through InlineWebViewClient, which
                    // loads them in this WebView.
                    webview.setWebViewClient(new InlineWebViewClient(this));
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
