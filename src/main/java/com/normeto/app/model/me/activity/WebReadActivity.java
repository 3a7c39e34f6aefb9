/*
 * Loads the page given by the URL intent extra into a WebView inside a titled activity layout;
 * when WITH_TITLE is absent or false, the title layout is hidden instead of being filled.
 */
package com.normeto.app.model.me.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.normeto.app.BaseTitleActivity;
import com.normeto.app.R;

/**
 * 网页：URL 打开的页面；WITH_TITLE 为真时显示标题栏，标题为 WEB_TITLE
 */
public class WebReadActivity extends BaseTitleActivity {

    @Override
    protected int getRootView() {
        return R.layout.activity_web_read;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBooleanExtra defaults to false, so callers that pass no flag get no title bar.
        if (getIntent().getBooleanExtra("WITH_TITLE", false)) {
            setTitleActivity(getIntent().getStringExtra("WEB_TITLE"));
        } else {
            findViewById(R.id.layout_web_title).setVisibility(View.GONE);
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
