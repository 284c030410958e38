/*
 * Shows the profile of a member who is not yet a friend and lets the user start a friend request.
 * onCreate reads the member id from the intent, and queryMemberInfo then posts a lookup for it.
 * The JSON reply is parsed into a MemberInfo, which setMemberInfoModel writes into the bound
 * views. The add button opens FriendsApplyActivity with the same id, and leaving with back also
 * closes any ZxingActivity found in ActivityControll's list.
 */
package com.lanvobex.campus.ui.common.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.MemberInfo;
import com.lanvobex.campus.ui.common.chat.bean.request.GetMemberInfoRequest;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Description: 非好友查看信息
 */
public class FriendsNonInfoActivity extends BaseAppCompatActivity {
    @BindView(R.id.ivAvater)
    CircleImageView ivAvater;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvUserType)
    TextView tvUserType;
    @BindView(R.id.tvUserContent)
    TextView tvUserContent;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.btnAddFriends)
    Button btnAddFriends;

    /**
     * Id of the member being shown. It is 0 when the intent has no key_member_id extra, and that 0
     * is still sent in the lookup.
     */
    private long memberId;

    /**
     * Intent extra key that callers use to pass the member id as a long.
     */
    public static final String key_member_id = "key.member.id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_non_info);
        // Binding must happen before queryMemberInfo so the views exist when the reply fills them.
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        setCenterTitle("详细资料");

        memberId = getIntent().getLongExtra(key_member_id, 0);

        queryMemberInfo();
    }

    @OnClick(R.id.btnAddFriends)
    public void onViewClicked() {
        // Passes the id under the same literal as key_member_id, plus an is.apply flag set to
        // true.
        startActivity(new Intent(mActivity, FriendsApplyActivity.class)
                .putExtra("key.member.id", memberId)
                .putExtra("is.apply", true));
    }

    private void queryMemberInfo() {
        GetMemberInfoRequest getMemberInfoRequest = new GetMemberInfoRequest().setMemberId(memberId);
        HttpUtil.startRetrofitCall(mActivity,
                 SysApplication.getApiService().doPost(getMemberInfoRequest.url(), getMemberInfoRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String data, Object extra) {
                        // A reply that is not JSON is treated as message text and shown as a toast
                        // instead of being parsed.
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
     * Does nothing for a null model, and empty text fields are shown as empty strings. A sex value
     * of 1 picks the man icon, and any other value, such as 0 or 2, picks the other icon. The same
     * value is also passed as text to the avatar loader.
     */
    public void setMemberInfoModel(MemberInfo memberInfo) {
        if (memberInfo != null) {
            ImageUtils.displayCircle(mActivity, memberInfo.headImgUrl, ivAvater, String.valueOf(memberInfo.sex));

            tvUserName.setText(TextUtils.isEmpty(memberInfo.name) ? "" : memberInfo.name);
            tvUserContent.setText(TextUtils.isEmpty(memberInfo.className) ? "" : memberInfo.className);
            tvSign.setText(TextUtils.isEmpty(memberInfo.signature) ? "" : memberInfo.signature);
            ivSex.setImageResource(memberInfo.sex == 1 ? R.mipmap.icon_man : R.mipmap.icon_miss);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the normal back handling, every ZxingActivity in the shared list is finished, so
        // going back does not land on it.
        for (Activity activity : ActivityControll.activityList) {
            if (activity instanceof ZxingActivity)
                activity.finish();
        }
    }
}
