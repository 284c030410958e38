/*
 * Shows a union member's profile card fetched from the server by member id, and offers chat, a
 * friend request or authority management from it. startActivity packs the member id, a department
 * id and an isUser flag into the extras that onCreate and the click handler read back. onCreate
 * first decides whether the authority management row stays visible. queryData then posts the id
 * and, on a JSON reply, setModel fills the views and keeps the member for the click handler.
 * isfrend and memberInfo stay unset until that reply arrives.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.ChatMemberActivity;
import com.lanvobex.campus.ui.common.chat.FriendsApplyActivity;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.student.main.classmeet.UserIdentityBean;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.MemberInfo;
import com.lanvobex.campus.ui.student.main.classmeet.home.model.request.GetMemberCardRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDataActivity extends BaseActivity {
    @BindView(R.id.im_img)
    CircleImageView imImg;
    @BindView(R.id.college)
    AppCompatTextView college;
    @BindView(R.id.position)
    AppCompatTextView position;
    @BindView(R.id.authoritymanagement)
    RelativeLayout authoritymanagement;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.phone_number)
    AppCompatTextView phoneNumber;
    @BindView(R.id.senmsg)
    AppCompatButton senmsg;
    @BindView(R.id.viewPhone)
    LinearLayout viewPhone;
    private int isfrend;
    private MemberInfo memberInfo;

    /**
     * departmentId is compared with the current identity's department only when isUser is false;
     * ExternalContactsActivity passes isUser true with -1.
     */
    public static void startActivity(AppCompatActivity activity, String memberId, boolean isUser, int departmentId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", memberId);
        bundle.putInt("departmentId", departmentId);
        bundle.putBoolean("isUser", isUser);
        Utils.startIntent(activity, PersonalDataActivity.class, bundle);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_data_activity_layout);
        ButterKnife.bind(this);
        setCenterTitle("个人资料");
        setEnabledNavigation(true);
        if (getIntent().getBooleanExtra("isUser", false)) {
            authoritymanagement.setVisibility(View.GONE);
        } else {
            int departmentId = getIntent().getIntExtra("departmentId", -1);
            UserIdentityBean identityBean = UserHelper.getIdentity();
            // The row stays visible only for an admin whose department equals the passed one: with
            // ifadmin 1 and uniondepartmentid 7, a departmentId of 7 keeps it, while 3 hides it. A
            // missing extra reads as -1.
            if (identityBean.ifadmin == 0 || identityBean.uniondepartmentid != departmentId) {
                authoritymanagement.setVisibility(View.GONE);
            }
        }
        queryData();
    }

    private void setModel(MemberInfo entity) {
        memberInfo = entity;
        ImageUtils.displayDefaultSex(mActivity, entity.headImgUrl, imImg, String.valueOf(entity.sex));
        name.setText(entity.name);
        // A sex value of 1 selects the man icon; any other value, including 0, selects the other
        // icon.
        Utils.setCompoundDrawables(mActivity, entity.sex == 1 ? R.mipmap.icon_man : R.mipmap.icon_miss, name, 5);
        college.setText(entity.unionname);
        position.setText(entity.memberidentity);
        phoneNumber.setText(entity.mobile);
        // An isshowmobile value of 1 hides the phone row; every other value shows it.
        viewPhone.setVisibility(entity.isshowmobile == 1 ? View.GONE : View.VISIBLE);
        // The send-message button is only ever hidden here, never shown again.
        if (entity.isfriend == 0) {
            senmsg.setVisibility(View.GONE);
        }
    }

    private void queryData() {
        GetMemberCardRequest request = new GetMemberCardRequest().setId(getIntent().getStringExtra("id"));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object tag) {
                // A reply that fails the JSON check is shown as a toast; an entity that parses to
                // null leaves the screen empty and memberInfo null.
                if (JsonUtils.isJson(response))
                {
                    MemberInfo entity = JsonUtils.getModel(response, MemberInfo.class);
                    if (entity != null) {
                        setModel(entity);
                        // isfrend is copied after setModel so the click handler can branch on it;
                        // both stay unset on a failed or unparsable reply.
                        isfrend = entity.isfriend;
                    }
                } else {
                    showToast(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @OnClick({R.id.senmsg, R.id.authoritymanagement})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.senmsg:
                // Before the card has loaded, or after loading failed, memberInfo is null and the
                // click does nothing.
                if (memberInfo == null) {
                    break;
                }
                if (isfrend == 1) {
                    // For a friend, a MemberList is built from the card's user id, name and avatar
                    // and passed to ChatMemberActivity under key.member.id.
                    GroupList.MemberList m = new GroupList.MemberList();
                    m.userid = (long) memberInfo.userid;
                    m.note = memberInfo.name;
                    m.headImgUrl = memberInfo.headImgUrl;
                    startActivity(new Intent(mActivity, ChatMemberActivity.class)
                            .putExtra("key.member.id", m));
                } else {
                    // Otherwise a confirm dialog offers to send a friend request. Confirming opens
                    // FriendsApplyActivity with the user id and is.apply true; cancelling only
                    // closes the dialog.
                    DialogUtils.showDialog(mActivity)
                            .setTitle("温馨提示")
                            .setMessage("您还未添加对方为好友，是否立即添加？")
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                startActivity(new Intent(mActivity, FriendsApplyActivity.class)
                                        .putExtra("key.member.id", (long) memberInfo.userid)
                                        .putExtra("is.apply", true));
                            })
                            .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                            .create().show();
                }
                break;
            case R.id.authoritymanagement:
                // The authority screen receives the same member id this activity was started with.
                AuthorityManagementActivity.startActivity(mActivity, getIntent().getStringExtra("id"));
                break;
            default:
                break;
        }
    }
}
