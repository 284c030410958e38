/*
 * Connects the shared capture base to this screen's preview surface and finder overlay. Each
 * decoded text is then sent to the server, and the screen routes on what the JSON reply holds.
 * Checks run group first, then user, then a fallback, so a reply carrying both opens the group
 * page. Every outcome that opens no other page finishes the activity, so the user does not land
 * back on a live scanner after an error or after scanning their own code.
 */
package com.lanvobex.campus.ui.common.chat;

import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.base.zxing.BaseCaptureActivity;
import com.lanvobex.campus.base.zxing.view.ViewfinderView;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.ZxingBean;
import com.lanvobex.campus.ui.common.chat.bean.request.ZxingGroupInfoRequest;
import com.lanvobex.campus.ui.common.chat.group.GroupZxingInfoActivity;
import com.lanvobex.campus.utils.JsonUtils;

/**
 * Scans a friend's or a group's code (/Campus/groupchat/scanningCode). A group opens its join
 * page, a user their profile (friend or stranger); the scanner stays below and those pages close
 * it. An unknown code closes it with the server's message.
 */
public class ZxingActivity extends BaseCaptureActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.ui_scanqr);
        SurfaceView surfaceView = findViewById(R.id.capturePreview);
        ViewfinderView finderView = findViewById(R.id.captureFinderView);
        // Hands the views to the capture base. This must follow setContentView, or the lookups
        // return null.
        init(surfaceView, finderView);
        setCenterTitle("扫一扫");
        setEnabledNavigation(true);
    }

    @Override
    protected void initEvent() {
        // Codes are scanned only; there is no number to type in here.
        findViewById(R.id.tv_input_number).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_top_title)).setText("扫一扫");
        // The back arrow in the layout's own header closes the scanner.
        findViewById(R.id.iv_retuen).setOnClickListener(v -> finish());
    }

    @Override
    protected void codeDecoded(String result) {
        // The decoded text is placed in the request through setAnnouncement.
        ZxingGroupInfoRequest request = new ZxingGroupInfoRequest().setAnnouncement(result);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        // Non-JSON replies skip parsing. They end in the fallback branch, which
                        // shows the raw reply as a toast.
                        ZxingBean bean = JsonUtils.isJson(response) ? JsonUtils.getFastJsonModel(response, ZxingBean.class) : null;
                        if (bean != null && bean.group != null) {
                            GroupZxingInfoActivity.startActivity(mActivity, bean.group);
                        } else if (bean != null && bean.user != null) {
                            // An isfriend value of 1 means an existing friend. Any other value is
                            // handled as a non-friend.
                            if (bean.user.isfriend == 1) {
                                // The friend's id is passed as a Long extra under key.member.id.
                                // The stranger page below uses the same key.
                                startActivity(new Intent(mActivity, FriendsInfoActivity.class)
                                        .putExtra("key.member.id", Long.valueOf(bean.user.id)));
                            } else if (!String.valueOf(bean.user.id).equals(UserHelper.getUserId())) {
                                // Reached for a non-friend whose id, compared as a string, differs
                                // from the signed-in user's id. Scanning one's own code falls
                                // through to the branch below.
                                startActivity(new Intent(mActivity, FriendsNonInfoActivity.class)
                                        .putExtra("key.member.id", Long.valueOf(bean.user.id)));
                            } else {
                                // The user's own code: there is nothing to open, so the scanner
                                // closes after the toast.
                                showToast("这是您自己的二维码");
                                finish();
                            }
                        } else {
                            // Neither a group nor a user was found, or the reply was not JSON. The
                            // reply body itself is shown.
                            showToast(response);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On network or server failure the message is shown and the scanner
                        // closes, so there is no rescan on this screen.
                        showToast(msg);
                        finish();
                    }
                });
    }
}
