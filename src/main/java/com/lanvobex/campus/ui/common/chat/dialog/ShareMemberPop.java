/*
 * Bottom popup that shares an activity with one chat member and can add a typed note. The
 * constructor inflates the layout, binds the ViewHolder and fills the avatar and name. It then
 * asks BannerUtils for the banner type and loads the share text from one of two endpoints into
 * content. Confirm calls sendMsg(0), which saves the share message on the server and pushes it
 * through UserManager. If a note was typed, it then sends that note with sendMsg(1). After the
 * last send it closes, opens ChatMemberActivity and finishes the member-picking screens.
 */
package com.lanvobex.campus.ui.common.chat.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BasePopupWindow;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.bean.ActivityInfoBean;
import com.lanvobex.campus.ui.common.card.bean.request.CardStatusRequest;
import com.lanvobex.campus.ui.common.chat.AllFriendsActivity;
import com.lanvobex.campus.ui.common.chat.ChatMemberActivity;
import com.lanvobex.campus.ui.common.chat.SearchMemberActivity;
import com.lanvobex.campus.ui.common.chat.ShareMemberActivity;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.bean.request.SaveMessageRequest;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.ui.common.dorm.BannerUtils;
import com.lanvobex.campus.ui.common.dorm.bean.DormStatus;
import com.lanvobex.campus.ui.common.dorm.bean.DormStatusRequest;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.xiaomi.mimc.MIMCException;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareMemberPop extends BasePopupWindow{

    /**
     * Every network call casts this to AppCompatActivity, so the popup must be built from one or a
     * ClassCastException follows.
     */
    private Context mContext;
    private GroupList.MemberList memberInfo;
    private int mActionId;
    private ViewHolder viewHolder;
    /**
     * Null until a load callback stores the share text; confirm refuses to send the share message
     * while it is null.
     */
    private String content;
    /**
     * Set true only after the last message of a send chain succeeds; while false the popup stays
     * open after a response.
     */
    private boolean isFinish;

    public ShareMemberPop(Context context, int actionId, GroupList.MemberList memberInfo) {
        super(context);
        setAnimationStyle(R.style.AnimBottom);
        // Lets the popup take keyboard focus for the note field and resize when the keyboard
        // opens.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mContext = context;
        mActionId = actionId;
        this.memberInfo = memberInfo;
        // Must come before initView, since the ViewHolder binds against getContentView().
        setContentView(getMainView(context));
        initView();
    }

    private void initView() {
        viewHolder = new ViewHolder(getContentView());
        // With no member the header stays empty; the listeners and the content load are still set
        // up.
        if (memberInfo != null) {
            ImageUtils.displayCircle(mContext, memberInfo.headImgUrl, viewHolder.ivAvater, String.valueOf(memberInfo.sex));
            viewHolder.tvMemberName.setText(memberInfo.note);
        }
        viewHolder.btnCancel.setOnClickListener(view -> dismiss());
        // Confirm always starts with the share message; the note, if any, follows from the success
        // callback.
        viewHolder.btnConfirm.setOnClickListener(view -> sendMsg(0));

        // Type 1 loads card status, and any other type loads dorm status; both fill content the
        // same way.
        BannerUtils.checkBannerType((AppCompatActivity) mContext, mActionId,
                bannerType -> {
                    if (bannerType == 1) {
                        getStatusInfo();
                    } else {
                        getDormInfo();
                    }
                });
    }

    private void getDormInfo() {
        DormStatusRequest request = new DormStatusRequest().setId(mActionId);
        HttpUtil.startRetrofitCall((AppCompatActivity) mContext, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object tag) {
                if (JsonUtils.isJson(data)) {
                    DormStatus model = JsonUtils.getModel(data, DormStatus.class);
                    if (model != null) {
                        // Builds the share text from title and body, e.g. title "Run" and body
                        // "Sat 9am" give "【Run】 Sat 9am".
                        content = "【" + model.sharetitle + "】 " + model.sharecontent;
                        viewHolder.tvActivityContent.setText("【" + model.sharetitle + "】 " + model.sharecontent);
                    }
                } else {
                    // A success body that is not JSON is shown as toast text, and content stays
                    // null.
                    Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendMsg(int msgType) {
        // Only the share message needs the loaded text; a note send (msgType 1) skips this check.
        if (msgType == 0 && content == null) {
            Toast.makeText(mContext, "分享内容加载中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        // msgType 0 sends content with messagestype 4 and the share URL as videoImg; any other
        // msgType sends the note text with messagestype 0 and an empty videoImg.
        SaveMessageRequest request = new SaveMessageRequest().setAcceptid(memberInfo.userid)
                .setChattype(0)
                .setMessagestype(msgType == 0 ? 4 : 0)
                .setVideoImg(msgType == 0 ? UserHelper.getShareUrl() : "")
                .setTime("")
                .setBanneractivityid(mActionId)
                .setMessages(msgType == 0 ? content : viewHolder.editFriendsMsg.getText().toString());
        HttpUtil.startRetrofitCall((AppCompatActivity) mContext, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object tag) {
                // Response values 1 and 2 each show a toast and stop, leaving the popup open; any
                // other value goes on to the push.
                switch (JsonUtils.getInt(data, "isShield")) {
                    case 1:
                        Toast.makeText(mContext, "您已将对方屏蔽", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(mContext, "您已被对方屏蔽", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        // The push reuses request.messages and request.videoimg, so it carries the
                        // same text and image that were saved. With no UserManager user, nothing
                        // is pushed and isFinish keeps its value.
                        if (UserManager.getInstance().getUser() != null) {
                            try {
                                UserManager.getInstance().sendMsg(String.valueOf(memberInfo.userid), 0, UserHelper.getLogin().name, request.messages, 0, 0, request.videoimg, true);
                                // With a note typed, the outer call leaves isFinish false and
                                // recurses. For note "hi": sendMsg(0) succeeds, sendMsg(1) runs,
                                // and its success sets isFinish true and closes. The outer call
                                // then reaches the check below with false.
                                if (msgType == 0 && !TextUtils.isEmpty(viewHolder.editFriendsMsg.getText().toString())) {
                                    isFinish = false;
                                    sendMsg(1);
                                } else {
                                    isFinish = true;
                                }
                            } catch (MIMCException e) {
                                // On a push failure isFinish is not changed, so whether the popup
                                // closes depends on its earlier value.
                                e.printStackTrace();
                            }
                        }
                        if (isFinish) {
                            dismiss();
                            // Only userid, note and headImgUrl are copied into the fresh member
                            // passed as the "key.member.id" extra.
                            GroupList.MemberList newMemberList = new GroupList.MemberList();
                            newMemberList.userid = memberInfo.userid;
                            newMemberList.note = memberInfo.note;
                            newMemberList.headImgUrl = memberInfo.headImgUrl;
                            mContext.startActivity(new Intent(mContext, ChatMemberActivity.class).putExtra("key.member.id", newMemberList));
                            // Finishes every tracked instance of the search, all-friends and
                            // share-member screens, not just the top one.
                            for (Activity activity : ActivityControll.activityList) {
                                if (activity instanceof SearchMemberActivity || activity instanceof AllFriendsActivity || activity instanceof ShareMemberActivity) {
                                    activity.finish();
                                }
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getStatusInfo() {
        // Same flow as getDormInfo, but with the card status request parsed into ActivityInfoBean.
        CardStatusRequest request = new CardStatusRequest().setId(mActionId);
        HttpUtil.startRetrofitCall((AppCompatActivity) mContext, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object tag) {
                if (JsonUtils.isJson(data)) {
                    ActivityInfoBean model = JsonUtils.getModel(data, ActivityInfoBean.class);
                    if (model != null) {
                        content = "【" + model.sharetitle + "】 " + model.sharecontent;
                        viewHolder.tvActivityContent.setText("【" + model.sharetitle + "】 " + model.sharecontent);
                    }
                } else {
                    Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected View getMainView(Context context) {
        // Inflated with no parent, so the popup itself becomes the only container of this view.
        return LayoutInflater.from(context).inflate(R.layout.pop_chat_share_member, null);
    }

    /**
     * Fields are filled by ShareMemberPop$ViewHolder_ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder{
        @BindView(R.id.ivAvater)
        CircleImageView ivAvater;
        @BindView(R.id.tvMemberName)
        AppCompatTextView tvMemberName;
        @BindView(R.id.tvActivityContent)
        AppCompatTextView tvActivityContent;
        @BindView(R.id.editFriendsMsg)
        AppCompatEditText editFriendsMsg;
        @BindView(R.id.btnCancel)
        AppCompatTextView btnCancel;
        @BindView(R.id.btnConfirm)
        AppCompatTextView btnConfirm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
