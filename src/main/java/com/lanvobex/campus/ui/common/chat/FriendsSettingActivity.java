/*
 * Friend settings screen: it shows a friend's profile, keeps the pin-chat and mute switches in
 * step with the server, and deletes the friend. onCreate reads the member id and loads MemberInfo.
 * setMemberInfoModel fills the views, stores the model in info and sets both switches, and only
 * then attaches their click listener, so switch taps send no request until the member info has
 * loaded. Each tap posts a top or shield request through changeSbStatus, and on success writes the
 * flag into the local chat record. Deleting goes through a confirm dialog to delFriends, which
 * removes local chat and member records, sends a notice message and finishes the friend screens.
 */
package com.lanvobex.campus.ui.common.chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.MemberInfo;
import com.lanvobex.campus.ui.common.chat.bean.request.DelFriendsRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.GetMemberInfoRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.ShieldChatRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.TopChatRequest;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgBean;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgHelper;
import com.lanvobex.campus.ui.common.chat.db.MemberBean;
import com.lanvobex.campus.ui.common.chat.db.MemberHelper;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.switchButton.SwitchButton;
import com.xiaomi.mimc.MIMCException;

/**
 * Description: 好友设置
 */
public class FriendsSettingActivity extends BaseAppCompatActivity {
    @BindView(R.id.ivAvater)
    ImageView ivAvater;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvUserType)
    TextView tvUserType;
    @BindView(R.id.tvUserContent)
    TextView tvUserContent;
    @BindView(R.id.btnDelFriends)
    TextView btnDelFriends;
    @BindView(R.id.sbTopChat)
    SwitchButton sbTopChat;
    @BindView(R.id.sbMsgShield)
    SwitchButton sbMsgShield;

    /**
     * Member id from the intent extra, or 0 if absent. Every request and local lookup on this
     * screen uses it.
     */
    private long memberId;
    /**
     * Set only when a non-null model arrives. delFriends() reads info.name when the member info
     * has loaded and passes no name otherwise.
     */
    private MemberInfo info;

    /**
     * Intent extra key that callers use to pass the member id as a long.
     */
    public static final String key_member_id = "key.member.id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_setting);
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        setCenterTitle("好友设置");

        memberId = getIntent().getLongExtra(key_member_id, 0);

        queryMemberInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void queryMemberInfo() {
        GetMemberInfoRequest getMemberInfoRequest = new GetMemberInfoRequest().setMemberId(memberId);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(getMemberInfoRequest.url(), getMemberInfoRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String data, Object extra) {
                        // A reply that is not JSON is shown as a toast and leaves the screen and
                        // info unchanged.
                        if (!JsonUtils.isJson(data)) {
                            showToast(data);
                            return;
                        }
                        MemberInfo memberInfo = JsonUtils.getModel(data, MemberInfo.class);
                        setMemberInfoModel(memberInfo);
                    }

                    @Override
                    public void onFailure(int state, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * A null model is ignored, so info keeps its earlier value and the switches get no listener. A
     * sex value of 1 picks the man icon, and any other value picks the other icon.
     */
    public void setMemberInfoModel(MemberInfo memberInfo) {
        if (memberInfo != null) {
            this.info = memberInfo;

            ImageUtils.displayCircle(mActivity, memberInfo.headImgUrl, ivAvater, String.valueOf(memberInfo.sex));

            tvUserName.setText(TextUtils.isEmpty(memberInfo.name) ? "" : memberInfo.name);
            tvUserContent.setText(TextUtils.isEmpty(memberInfo.className) ? "" : memberInfo.className);
            ivSex.setImageResource(memberInfo.sex == 1 ? R.mipmap.icon_man : R.mipmap.icon_miss);

            // Initial switch states come from the placedtop and shield flags in the server reply.
            sbTopChat.toggleSwitch(memberInfo.placedtop);
            sbMsgShield.toggleSwitch(memberInfo.shield);

            // One listener serves both switches and tells them apart by view id, passing type 1
            // for pinning and 2 for muting to changeSbStatus.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.sbTopChat:
                            // isOpened() is read when the tap is handled, and that value is what
                            // changeSbStatus later stores in the local record on success.
                            changeSbStatus(sbTopChat.isOpened(), 1);

                            sbTopChat.toggleSwitch(sbTopChat.isOpened());
                            break;
                        case R.id.sbMsgShield:
                            changeSbStatus(sbMsgShield.isOpened(), 2);

                            sbMsgShield.toggleSwitch(sbMsgShield.isOpened());
                            break;
                        default:
                            break;
                    }
                }
            };

            sbTopChat.setOnClickListener(clickListener);
            sbMsgShield.setOnClickListener(clickListener);
        }
    }

    /**
     * Deletes the friend on the server. On success the reply text is toasted, local cleanup is
     * posted to the UI thread, and the friend screens are finished.
     */
    private void delFriends() {
        DelFriendsRequest delFriendsRequest = new DelFriendsRequest().setFriendid(memberId);
        HttpUtil.startRetrofitCall(mActivity,
                        SysApplication.getApiService().doPost(delFriendsRequest.url(), delFriendsRequest.getBody()),
                        new RxRetrofitCallback<String>() {
                            @Override
                            public void onSuccess(String data, Object extra) {
                                showToast(data);

                                //删除聊天记录
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The local chat record is found by the friend id together
                                        // with the current user's id converted to a Long.
                                        ChatMsgBean chatMsgBean = ChatMsgHelper.queryChatId(memberId, Long.valueOf(UserHelper.getUserId()));
                                        // Missing chat or member records are simply skipped, so
                                        // the deletion still goes ahead.
                                        if (chatMsgBean != null)
                                            ChatMsgHelper.deleteChannel(chatMsgBean.getChatId());

                                        MemberBean memberBean = MemberHelper.queryChatId(String.valueOf(memberId));
                                        if (memberBean != null)
                                            MemberHelper.deleteChannel(memberBean.getUserId());

                                        try {
                                            // Sends a message to the removed member. The name is
                                            // null when the member info never loaded.
                                            UserManager.getInstance().sendMsg(String.valueOf(memberId), info == null ? null : info.name, "删除成功", 4, 3);
                                        } catch (MIMCException e) {
                                            // A send failure only prints the stack trace, and the
                                            // local records are already deleted by this point.
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                // Finishes this screen and any ChatMemberActivity or
                                // FriendsInfoActivity in ActivityControll's list, so none of them
                                // stays open on the removed friend.
                                for (Activity activity : ActivityControll.activityList) {
                                    if (activity instanceof FriendsSettingActivity || activity instanceof ChatMemberActivity || activity instanceof FriendsInfoActivity)
                                        activity.finish();
                                }
                            }

                            @Override
                            public void onFailure(int state, String msg) {
                                showToast(msg);
                            }
                        });
    }

    /**
     * isCheck is the switch state at tap time. A type of 1 builds a TopChatRequest, and any other
     * value builds a ShieldChatRequest for the same member id.
     */
    private void changeSbStatus(final boolean isCheck, final int type) {
        PostRequest request;

        if (type == 1) {
            request = new TopChatRequest().setMemberId(String.valueOf(memberId));
        } else {
            request = new ShieldChatRequest().setMemberId(String.valueOf(memberId));
        }

        HttpUtil.startRetrofitCall(mActivity,
                        true,
                        SysApplication.getApiService().doPost(request.url(), request.getBody()),
                        new RxRetrofitCallback<String>() {
                            @Override
                            public void onSuccess(String data, Object extra) {
                                //更新聊天界面消息
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success the matching local chat record gets isCheck
                                        // as its top or shield flag. When there is no record,
                                        // nothing is stored locally.
                                        ChatMsgBean bean = ChatMsgHelper.queryChatId(memberId, Long.valueOf(UserHelper.getUserId()));
                                        if (bean != null) {
                                            if (type == 1) {
                                                bean.setIsTop(isCheck);
                                            } else {
                                                bean.setIsShield(isCheck);
                                            }

                                            ChatMsgHelper.update(bean);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int state, String msg) {
                                showToast(msg);
                            }
                        });
    }

    /**
     * Deletion needs confirmation: cancel only dismisses the dialog, and confirm dismisses it and
     * then calls delFriends.
     */
    @OnClick(R.id.btnDelFriends)
    public void onViewClicked() {
        DialogUtils.showDialog(mActivity).setTitle("系统提示")
                .setMessage("确定删除该好友吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                delFriends();
            }
        }).create().show();
    }
}
