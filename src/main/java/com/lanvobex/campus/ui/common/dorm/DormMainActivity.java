/*
 * Reads the page address and contest id from the intent once, in onCreate, and loads the page. The
 * sign-in button's visibility is fetched again on every onResume, so it is checked anew after
 * returning from another screen. The id goes unchanged to the sign-in screen and to both share
 * screens. The address goes to the circle share and, for the friend share, into UserHelper's
 * store. Back presses walk the page's history before leaving.
 */
package com.lanvobex.campus.ui.common.dorm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.ShareMemberActivity;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.dorm.bean.DormStatus;
import com.lanvobex.campus.ui.common.dorm.bean.DormStatusRequest;
import com.lanvobex.campus.ui.common.dynamic.ShareSendDynamicActivity;
import com.lanvobex.campus.utils.JsonUtils;

/**
 * The dorm contest ("宿舍争霸"; extras "url": its page, "activityId"). The page is shown; the
 * contest's status (/Campus/dormActivityConfig/activityButton) says whether the dorm sign-in is
 * open (button 1), which leads to SignInActivity. The menu shares the contest to the circle or a
 * friend.
 */
public class DormMainActivity extends BaseAppCompatActivity {

    /**
     * Used both as the centred title and as the label handed to the circle share screen.
     */
    private static final String BANNER_KEY = "宿舍争霸";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvDormSign)
    TextView tvDormSign;

    private String url;
    private int activityId;

    /**
     * activityId comes as int, Integer or Long from the banner, the chat card and the circle.
     */
    public static void startActivity(Activity activity, String url, long activityId) {
        // Stored as an int because onCreate reads it with getIntExtra, which returns the default 0
        // for an extra put as a long.
        activity.startActivity(new Intent(activity, DormMainActivity.class)
                .putExtra("url", url)
                .putExtra("activityId", (int) activityId));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorm_main);
        ButterKnife.bind(this);
        setCenterTitle(BANNER_KEY);
        setEnabledNavigation(true);
        url = getIntent().getStringExtra("url");
        activityId = getIntent().getIntExtra("activityId", 0);

        // JavaScript and DOM storage are switched on for the page. The plain WebViewClient makes
        // link taps load inside this WebView instead of being handed to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // With no address the WebView stays blank, but the status call and the menu still run.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first start, since onResume follows onCreate.
        getStatus();
    }

    private void getStatus() {
        DormStatusRequest request = new DormStatusRequest().setId(activityId);
        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        // A body that is not JSON is shown as a toast, and the button keeps its
                        // current visibility.
                        if (!JsonUtils.isJson(response)) {
                            showToast(response);
                            return;
                        }
                        DormStatus status = JsonUtils.getModel(response, DormStatus.class);
                        if (status != null) {
                            // Only button 1 shows the sign-in entry; 0, 2 or any other value hides
                            // it.
                            tvDormSign.setVisibility(status.button == 1 ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed call only shows its message and leaves the button as it was.
                        showToast(msg);
                    }
                });
    }

    @OnClick(R.id.tvDormSign)
    public void onViewClicked(View view) {
        SignInActivity.startActivity(mActivity, activityId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // Retitles the first item of the menu resource, so that resource must hold at least one
        // item.
        menu.getItem(0).setTitle("分享");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        DialogUtils.showDialog(mActivity)
                .setItems(new String[]{"分享到橙子圈", "分享给好友"}, (dialog, which) -> {
                    // which is the tapped row's index: 0 for the first entry, and anything else
                    // for the second.
                    if (which == 0) {
                        ShareSendDynamicActivity.startActivity(mActivity, activityId, url, BANNER_KEY);
                    } else {
                        // The friend's chat card opens this page again from the stored address.
                        UserHelper.saveShareUrl(url);
                        ShareMemberActivity.startActivity(mActivity, activityId);
                    }
                })
                .create().show();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history; the activity closes only when none is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
