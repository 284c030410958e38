/*
 * Reads the page address and activity id once in onCreate and loads the page into the WebView a
 * single time. The status request, by contrast, runs on every onResume; its result is kept in
 * info, which sets the title and the join button and is needed before the share menu does
 * anything. The join and reward views each open another screen with the same id. Back presses step
 * through the web page's history before leaving the screen.
 */
package com.lanvobex.campus.ui.common.card;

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
import com.lanvobex.campus.ui.common.card.bean.ActivityInfoBean;
import com.lanvobex.campus.ui.common.card.bean.request.CardStatusRequest;
import com.lanvobex.campus.ui.common.chat.ShareMemberActivity;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.dynamic.ShareSendDynamicActivity;
import com.lanvobex.campus.utils.JsonUtils;

/**
 * A clock-in activity (extras "url": its page, "activityId"). The page is shown; the activity's
 * status (/Campus/activityConfig/getActivityInfo) gives its name, whether the join button is
 * offered (button 1) and the share card. Joining goes through PayMsgActivity to the payment;
 * the rewards are on RedMoneyActivity. The menu shares the activity to the circle or a friend.
 */
public class CardStatusActivity extends BaseAppCompatActivity {

    /**
     * The three views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvCardJoin)
    TextView tvCardJoin;
    @BindView(R.id.tvCardReward)
    TextView tvCardReward;

    private String url;
    private int activityId;
    /**
     * Null until a status response parses; until then selecting the menu item shows no share
     * dialog.
     */
    private ActivityInfoBean info;

    /**
     * activityId comes as int, Integer or Long from the banner, the chat card and the circle.
     */
    public static void startActivity(Activity activity, String url, long activityId) {
        // Put as an int because onCreate reads it with getIntExtra, which would return the default
        // 0 for an extra stored as a long.
        activity.startActivity(new Intent(activity, CardStatusActivity.class)
                .putExtra("url", url)
                .putExtra("activityId", (int) activityId));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_status);
        // Binding must follow setContentView, since it looks the views up in the layout just set.
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        url = getIntent().getStringExtra("url");
        // Falls back to 0 when the extra is missing.
        activityId = getIntent().getIntExtra("activityId", 0);

        webView.getSettings().setJavaScriptEnabled(true);
        // Enables DOM storage for pages that use web storage; JavaScript is switched on by the
        // line before.
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // With a null or empty address the page stays blank, but the status request still runs in
        // onResume.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return, so the join button goes once the payment is done.
        getStatus();
    }

    private void getStatus() {
        CardStatusRequest request = new CardStatusRequest().setId(activityId);
        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        // A body that is not JSON is treated as a message for the user, and the
                        // current info, title and button are left as they were.
                        if (!JsonUtils.isJson(response)) {
                            showToast(response);
                            return;
                        }
                        // Replaces info each time; when parsing yields null, the title and join
                        // button stay as they were.
                        info = JsonUtils.getModel(response, ActivityInfoBean.class);
                        if (info != null) {
                            setCenterTitle(TextUtils.isEmpty(info.name) ? "" : info.name);
                            // Only 1 shows the join button; any other value, such as 0 or 2, hides
                            // it.
                            tvCardJoin.setVisibility(info.button == 1 ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    @OnClick({R.id.tvCardJoin, R.id.tvCardReward})
    public void onViewClicked(View view) {
        // Each target screen gets the same activityId that this screen was opened with.
        switch (view.getId()) {
            case R.id.tvCardJoin:
                PayMsgActivity.startActivity(mActivity, activityId);
                break;
            case R.id.tvCardReward:
                RedMoneyActivity.startActivity(mActivity, activityId);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        menu.getItem(0).setTitle("分享");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item leads here; with info not yet loaded, only the default handling
        // runs.
        if (info != null) {
            // The name is copied before the dialog opens, so the share uses the name as it was at
            // that moment.
            String bannerKey = info.name;
            DialogUtils.showDialog(mActivity)
                    .setItems(new String[]{"分享到橙子圈", "分享给好友"}, (dialog, which) -> {
                        // Index 0 is the first dialog entry; any other index takes the
                        // share-to-friend branch.
                        if (which == 0) {
                            ShareSendDynamicActivity.startActivity(mActivity, activityId, url, bannerKey);
                        } else {
                            // The friend's chat card opens this page again from the stored address.
                            UserHelper.saveShareUrl(url);
                            ShareMemberActivity.startActivity(mActivity, activityId);
                        }
                    })
                    .create().show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page's own history first; the screen closes only once the WebView
        // has nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
