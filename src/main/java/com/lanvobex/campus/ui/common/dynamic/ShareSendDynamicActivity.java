/*
 * Shows a preview card for a shared campus activity and publishes it as a new post with the user's
 * own message. onCreate reads the banner key and fires one status request, chosen by that key. The
 * parsed reply is kept in info or dormStatus and also fills the preview views. When a menu item is
 * selected, shareActivity reads whichever of those two fields matches the key, sends the post
 * request, and reacts to the returned flag. Publishing therefore depends on the status request
 * having succeeded first.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.bean.ActivityInfoBean;
import com.lanvobex.campus.ui.common.card.bean.request.CardStatusRequest;
import com.lanvobex.campus.ui.common.dorm.bean.DormStatus;
import com.lanvobex.campus.ui.common.dorm.bean.DormStatusRequest;
import com.lanvobex.campus.ui.student.StudentMainActivity;
import com.lanvobex.campus.ui.student.dynamic.bean.DynamicList;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.SendDynamicRequest;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

public class ShareSendDynamicActivity extends BaseAppCompatActivity {
    @BindView(R.id.editActivityMsg)
    AppCompatEditText editActivityMsg;
    @BindView(R.id.ivActivityPic)
    AppCompatImageView ivActivityPic;
    @BindView(R.id.tvActivityTitle)
    AppCompatTextView tvActivityTitle;
    @BindView(R.id.tvActivityContent)
    AppCompatTextView tvActivityContent;

    /**
     * Share data for the non-dorm branch, filled by getStatusInfo. It stays null until a JSON
     * reply parses, and shareActivity silently returns while it is null.
     */
    private ActivityInfoBean info;
    /**
     * Share data for the 宿舍争霸 branch. It is set and checked the same way as info.
     */
    private DormStatus dormStatus;
    /**
     * Banner key from the intent. It picks both the status request and the field that
     * shareActivity reads. When it is empty or missing, nothing is loaded and nothing can be
     * published.
     */
    private String key;

    /**
     * Packs the three extras this activity reads back later. The key names here must match the
     * getIntent lookups in getStatusInfo and shareActivity.
     */
    public static void startActivity(AppCompatActivity activity, int activityId, String url, String bannerKey) {
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        bundle.putString("url", url);
        bundle.putString("bannerKey", bannerKey);
        Utils.startIntent(activity, ShareSendDynamicActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_send_dynamic);
        // Must be read before getStatusInfo, which branches on it.
        key = getIntent().getStringExtra("bannerKey");
        // Binding happens after setContentView so the view fields exist before any network
        // callback writes to them.
        ButterKnife.bind(this);
        setCenterTitle("发布橙子圈");
        setEnabledNavigation(true);

        getStatusInfo();
    }

    private void getStatusInfo() {
        if (TextUtils.isEmpty(key)) return;
        // Only the exact 宿舍争霸 string takes the dorm branch. Any other non-empty key, such as an
        // ordinary card banner key, uses CardStatusRequest.
        if (key.equals("宿舍争霸")) {
            DormStatusRequest statusRequest = new DormStatusRequest()
                    .setId(getIntent().getIntExtra("activityId", 0));
            HttpUtil.startRetrofitCall(mActivity,
                    false,
                    SysApplication.getApiService().doPost(statusRequest.url(), statusRequest.getBody()),
                    new RxRetrofitCallback<String>() {
                        @Override
                        public void onSuccess(String response, Object tag) {
                            // A reply that is not JSON is shown to the user as a raw toast, and
                            // the preview stays empty.
                            if (JsonUtils.isJson(response)) {
                                dormStatus = JsonUtils.getModel(response, DormStatus.class);
                                // The preview is filled only when the model parses, so a JSON
                                // reply of the wrong shape leaves the views blank and dormStatus
                                // null.
                                if (dormStatus != null) {
                                    ImageUtils.displayDefault(mActivity, dormStatus.shareimgurl, ivActivityPic);
                                    tvActivityTitle.setText(dormStatus.sharetitle);
                                    tvActivityContent.setText(dormStatus.sharecontent);
                                }
                            } else showToast(response);
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            showToast(strMsg);
                        }
                    });
        } else {
            // This request is the same as the dorm branch apart from the request and model types,
            // and its result goes to info.
            CardStatusRequest statusRequest = new CardStatusRequest()
                    .setId(getIntent().getIntExtra("activityId", 0));
            HttpUtil.startRetrofitCall(mActivity,
                    false,
                    SysApplication.getApiService().doPost(statusRequest.url(), statusRequest.getBody()),
                    new RxRetrofitCallback<String>() {
                        @Override
                        public void onSuccess(String response, Object tag) {
                            if (JsonUtils.isJson(response)) {
                                info = JsonUtils.getModel(response, ActivityInfoBean.class);
                                if (info != null) {
                                    ImageUtils.displayDefault(mActivity, info.shareimgurl, ivActivityPic);
                                    tvActivityTitle.setText(info.sharetitle);
                                    tvActivityContent.setText(info.sharecontent);
                                }
                            } else showToast(response);
                        }

                        @Override
                        public void onFailure(int errorNo, String strMsg) {
                            showToast(strMsg);
                        }
                    });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // Relabels the first item of the inflated menu. This needs menu_single_text to contain at
        // least one item.
        menu.getItem(0).setTitle("发布");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Whatever its id, every selected item triggers a publish attempt before the superclass
        // handles the selection.
        shareActivity();
        return super.onOptionsItemSelected(item);
    }

    private void shareActivity() {
        if (TextUtils.isEmpty(key)) return;
        String sharecontent;
        String sharetitle;
        String shareimgurl;
        if (key.equals("宿舍争霸")) {
            // If the user taps publish before the status reply arrives, or after it failed, this
            // returns without any message.
            if (dormStatus == null) return;
            sharecontent = dormStatus.sharecontent;
            sharetitle = dormStatus.sharetitle;
            shareimgurl = dormStatus.shareimgurl;
        } else {
            if (info == null) return;
            sharecontent = info.sharecontent;
            sharetitle = info.sharetitle;
            shareimgurl = info.shareimgurl;
        }
        // The post is built with type 1. Its body is the typed message, which may be empty. The
        // link comes from the url extra, and the card text, title and image come from the loaded
        // status.
        SendDynamicRequest sendDynamicRequest = new SendDynamicRequest()
                .setUserType(UserHelper.getUserType())
                .setType(1)
                .setContent(editActivityMsg.getText().toString())
                .setUserId(UserHelper.getUserId())
                .setSchoolId(UserHelper.getSchoolId())
                .setClockUrl(getIntent().getStringExtra("url"))
                //卡片文字描述
                .setUrltext(sharecontent)
                //卡片标题
                .setUrltitle(sharetitle)
                //活动ID
                .setBanneractivityid(getIntent().getIntExtra("activityId", 0))
                //卡片图片URL
                .setFileUrl(shareimgurl);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(sendDynamicRequest.url(), sendDynamicRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        if (JsonUtils.isJson(response)) {
                            int flag = JsonUtils.getInt(response, "flag");
                            // The server flag is handled in four cases. 3 means published, 1 means
                            // the account is banned, and 2 means sensitive words were found. Any
                            // other value shows the raw reply.
                            if (flag == 3) {
                                showToast("分享成功");
                                JsonObject dynamic = JsonUtils.getJsonObject(response, "dynamic");
                                DynamicStatusEvent dynamicStatusEvent = new DynamicStatusEvent(4);
                                // The posted item is attached only when the reply carries a valid
                                // dynamic object. The event with code 4 is posted on RxBus either
                                // way.
                                if (dynamic != null && JsonUtils.isJson(dynamic.toString())) {
                                    dynamicStatusEvent.setDynamic(JsonUtils.getModel(dynamic.toString(), DynamicList.class));
                                }
                                RxBus.getInstance().post(dynamicStatusEvent);
                                // Closes every activity tracked in ActivityControll.activityList
                                // except StudentMainActivity instances, returning the user to that
                                // screen.
                                for (Activity a : ActivityControll.activityList) {
                                    if (!(a instanceof StudentMainActivity)) a.finish();
                                }
                            } else if (flag == 1) {
                                showToast("账号被封禁,不能进行该操作");
                            } else if (flag == 2) {
                                // The edit box is replaced with the server's content. An empty
                                // value becomes a single space, and the cursor is then moved to
                                // the end of the text.
                                String content = JsonUtils.getString(response, "content");
                                editActivityMsg.setText(TextUtils.isEmpty(content) ? " " : content);
                                editActivityMsg.setSelection(editActivityMsg.getText().toString().length());
                                showToast("圈子内容包含敏感词，不能发布");
                            } else showToast(response);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        // Network failures only toast the message, so the typed text is kept for a
                        // retry.
                        showToast(strMsg);
                    }
                });
    }
}
