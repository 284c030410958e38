/*
 * Page hosting a single WebView that shows either a web address or a string of HTML. startActivity
 * packs content, title and type into the intent. initView builds the WebView, sets the title and
 * turns on JavaScript and DOM storage, and initData chooses how to load the content. The back key
 * walks the WebView's history before leaving the page, and onDestroy frees the WebView.
 */
package com.lanvobex.campus.base;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页：打开一个地址，或（TYPE_HTML）显示一段HTML内容
 */
public class WebActivity extends BaseActivity {
    public static final int TYPE_URL = 0;
    public static final int TYPE_HTML = 1;
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TYPE = "type";

    private WebView mWebView;

    public static void startActivity(Activity activity, String url, String title) {
        startActivity(activity, url, title, TYPE_URL);
    }

    public static void startActivity(Activity activity, String content, String title, int type) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        mWebView = new WebView(this);
        setContentView(mWebView);
        setCenterTitle(getIntent().getStringExtra(EXTRA_TITLE));
        setEnabledNavigation(true);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        // With no content extra the page stays blank.
        if (content == null) {
            return;
        }
        boolean isUrl = content.startsWith("http://") || content.startsWith("https://");
        if (getIntent().getIntExtra(EXTRA_TYPE, TYPE_URL) == TYPE_HTML && !isUrl) {
            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            mWebView.loadUrl(content);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先退回网页历史
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // destroy() releases the WebView's resources, so the view must not be touched after this
        // point.
        mWebView.destroy();
        super.onDestroy();
    }
}
