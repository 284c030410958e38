/*
 * Shows a web page in an ObservableWebView, taking the address and title from the intent extras
 * "WEBURL" and "title". initView binds the views, then setWebView starts loading and sets up the
 * settings and the two clients. The WebViewClient hands mailto, geo and tel links to other apps,
 * closes the screen on one fixed portal address and loads every other link in place. The chrome
 * client copies each page title into the top bar, and back presses walk the page history before
 * the screen closes.
 */
package com.lanvobex.campus.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.listener.OnClickEvent;
import com.lanvobex.campus.view.ObservableWebView;

import java.io.File;

public class WebUI extends BaseActivity {
    @BindView(R.id.webview)
    ObservableWebView mWebview;
    @BindView(R.id.iv_retuen)
    ImageView iv_return;
    @BindView(R.id.rl_top_re)
    RelativeLayout mRlRe;
    @BindView(R.id.tv_top_title)
    TextView tvTitle;

    private String loadUrl, currentUrl, cookies;
    private WebSettings settings;
    private CookieManager cookieManager;
    /**
     * Read once at construction; it picks the image-loading and file-access branches in
     * initWebViewSettings.
     */
    private int sdkVersion = Build.VERSION.SDK_INT;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_web);
        setEnabledNavigation(true);
        bind = ButterKnife.bind(this);
        cookieManager = CookieManager.getInstance();//返回cookieManager实例
        // getExtras() returns null when the intent carries no extras, so starting this activity
        // without them throws here.
        loadUrl = this.getIntent().getExtras().getString("WEBURL");
        setCenterTitle(this.getIntent().getExtras().getString("title"));
        // The return icon finishes the activity at once, skipping the page history that the back
        // key walks.
        iv_return.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View view) {
                finish();
            }
        });
        setWebView();
    }


    private void setWebView() {
        mWebview.loadUrl(loadUrl);
        mWebview.requestFocus();
        settings = mWebview.getSettings();
        initWebViewSettings();
        mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        mWebview.setWebChromeClient(mWebChromeClient);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Links with these schemes open through ACTION_VIEW in whatever app handles them,
                // such as a tel: link going to the dialer. If no such app exists, the error is
                // only logged and the link still counts as handled.
                if (null != url
                        && (url.startsWith("mailto:")
                        || url.startsWith("geo:")
                        || url.startsWith("tel:"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.equals("http://www.school-portal.example/Campus/index")) {
                    finish();
                    return true;
                }
                // Every other link loads in this same WebView, and returning true tells the
                // WebView that the app has handled the load.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // On each page start, the cookies are read for the original address, not for the
                // page that is starting.
                cookies = cookieManager.getCookie(loadUrl);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String errUrl) {
                super.onReceivedError(view, errorCode, description, errUrl);
                currentUrl = errUrl;
                // Replaces the error page with an empty HTML document, while the failing address
                // stays in currentUrl.
                mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);  //清空不正确的url
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Below API 19 images start switched off, so the first finished page turns them on
                // and later pages skip the call.
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                cookies = cookieManager.getCookie(url);
                super.onPageFinished(webView, url);
            }
        });
        mWebview.getSettings().getUserAgentString();
        mWebview.setFocusable(true);
        mWebview.setFocusableInTouchMode(true);
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A missing or empty title, as judged by isNullStr, becomes a single space in both
            // places.
            setCenterTitle(isNullStr(title) ? " " : title);
            tvTitle.setText(isNullStr(title) ? " " : title);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and handed to webRe, so the default handling does not
        // close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webRe();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Deletes, depth first, every file and folder under dir that was last modified before curTime,
     * and returns how many deletions succeeded. For example, a folder with two old files and one
     * new file gives 2. A subfolder is emptied first, so its own delete can succeed, but it stays
     * if a newer file remains in it. Any exception, such as listFiles returning null, is logged,
     * and the count so far is returned.
     */
    private int clearCacheFolder(File dir, long curTime) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, curTime);
                    }
                    if (child.lastModified() < curTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    private void initWebViewSettings() {
        mWebview.getUrl();
        if (sdkVersion >= 19) {
            settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        } else {
            settings.setLoadsImagesAutomatically(false); //先隐藏图片 后显示图片  防止html div不自适应。
        }
        settings.setSupportZoom(true); //支持缩放,默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(true); //设置内置的缩放控件true出现缩放按钮 若为false，则该WebView不可缩放
        settings.setAllowFileAccess(true);  //允许访问文件
        // From Jelly Bean on, pages loaded from file URLs may not read other files or other
        // origins, even though file access itself stays enabled.
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setJavaScriptEnabled(true);   //开启JavaScript支持
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE sends every load to the network instead of using the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true); //开启应用缓存
        settings.setDatabaseEnabled(true);
    }

    private void webRe() {
        if (mWebview.canGoBack()) {
            WebBackForwardList list = mWebview.copyBackForwardList();
            // With more than five entries, the history is cleared before going back when entries 1
            // and 3 match and entries 2 and 4 match, as in A,B,A,B at indices 1 to 4. The test
            // uses fixed indices, so each pass of the loop gives the same result.
            if (list.getSize() > 5) {
                for (int i = 0; i < list.getSize(); i++) {
                    list.getItemAtIndex(i).getUrl();
                    String one_ago = list.getItemAtIndex(1).getUrl();
                    String three_ago = list.getItemAtIndex(3).getUrl();
                    String two_ago = list.getItemAtIndex(2).getUrl();
                    String four_ago = list.getItemAtIndex(4).getUrl();
                    if (one_ago.equals(three_ago) && two_ago.equals(four_ago)) {

                        mWebview.clearHistory();
                    }
                }
            }
            mWebview.goBack();  //后退网页
        } else {
            // With no earlier page to return to, the activity closes.
            finish();
        }
    }
}
