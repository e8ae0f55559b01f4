/*
 * Shows the terms and privacy policy from a bundled HTML asset in a WebView. It reuses the course
 * screen's layout, turns JavaScript on and picks a default zoom from screen density.
 */
package com.ixnolia.yxt.teacher.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.R;

/**
 * 注册条款
 */
public class RegisterClauseActivity extends BaseActivity {

    private WebChromeClient chromeClient = new ClauseChromeClient(RegisterClauseActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_course);
        setTopBarTitle("服务条款和隐私政策");
        WebView webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();

        // Low density maps to CLOSE, medium to MEDIUM and high to FAR; any other density, such as
        // 320 dpi, keeps the MEDIUM default.
        int density = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity webViewDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                webViewDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                webViewDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                webViewDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        webSettings.setDefaultZoom(webViewDensity);
        webSettings.setJavaScriptEnabled(true);
        // 在webview里打开网页
        try {
            // Any exception while attaching the clients or starting the load is printed, and
            // onCreate still completes.
            webView.setWebChromeClient(chromeClient);
            // 供webview加载的链接地址
            webView.loadUrl("file:///android_asset/register_clause.html");
            webView.setWebViewClient(new ClauseWebViewClient(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
