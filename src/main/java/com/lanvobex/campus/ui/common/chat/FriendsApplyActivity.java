package com.lanvobex.campus.ui.common.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.GetGroupListRequest;
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.bean.MemberInfo;
import com.lanvobex.campus.ui.common.chat.bean.event.GroupMemberChangeEvent;
import com.lanvobex.campus.ui.common.chat.bean.request.AgreedFriendsRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.ApplyMemberInfoRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.GetMemberInfoRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.RefusdFriendsRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.SendApplyFriendsRequest;
import com.lanvobex.campus.ui.common.chat.db.MemberBean;
import com.lanvobex.campus.ui.common.chat.db.MemberHelper;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.ClearEditText;
import com.xiaomi.mimc.MIMCException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Friend request, both ways. With "is.apply" true the user asks "key.member.id" to become a
 * friend: a verify message, a remark and the friend group to put them in, sent from the menu.
 * With "is.apply" false the user answers the request "key.apply.id" from "key.member.id": its
 * verify message is shown, and agree (with remark and group) or refuse is sent.
 * The other side is told through the chat channel: notice 1 (a new request, their contact list
 * reloads) or notice 2 (accepted, their friend list reloads).
 */
public class FriendsApplyActivity extends BaseAppCompatActivity {

    public static final String key_member_id = "key.member.id";
    public static final String key_is_apply = "is.apply";
    public static final String key_apply_id = "key.apply.id";

    ImageView ivAvater;
    TextView tvUserName;
    ImageView ivSex;
    TextView tvUserType;
    TextView tvUserContent;
    ClearEditText tvVerifyMsg;
    EditText tvNickName;
    TextView tvGroupName;
    TextView tvRefuse;
    TextView tvAgree;
    LinearLayout llApply;

    private long memberId;
    private boolean isApply;
    private int applyId;
    private MemberInfo memberInfo;
    private final List<GroupList> groupLists = new ArrayList<>();
    private Long groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_apply);
        bind = ButterKnife.bind(this);
        setEnabledNavigation(true);

        memberId = getIntent().getLongExtra(key_member_id, 0);
        isApply = getIntent().getBooleanExtra(key_is_apply, true);
        applyId = getIntent().getIntExtra(key_apply_id, 0);

        if (isApply) {
            setCenterTitle("申请添加好友");
            llApply.setVisibility(View.GONE);
            queryMemberInfo();
        } else {
            setCenterTitle("好友申请");
            llApply.setVisibility(View.VISIBLE);
            tvVerifyMsg.setEnabled(false);
            queryApplyInfo();
        }
        queryGroup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the asking side sends from the menu; the answering side uses agree / refuse.
        if (isApply) {
            getMenuInflater().inflate(R.menu.menu_single_text, menu);
            menu.getItem(0).setTitle("发送");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isApply && item.getItemId() != android.R.id.home) {
            sendApply();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGroupName:
                chooseGroup();
                break;
            case R.id.tvRefuse:
                refuse();
                break;
            case R.id.tvAgree:
                agree();
                break;
        }
    }

    private void queryMemberInfo() {
        GetMemberInfoRequest request = new GetMemberInfoRequest().setMemberId(memberId);
        queryInfo(request);
    }

    private void queryApplyInfo() {
        ApplyMemberInfoRequest request = new ApplyMemberInfoRequest().setId(applyId);
        queryInfo(request);
    }

    private void queryInfo(PostRequest request) {
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String data, Object extra) {
                        if (!JsonUtils.isJson(data)) {
                            showToast(data);
                            return;
                        }
                        setMemberInfoModel(JsonUtils.getModel(data, MemberInfo.class));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void setMemberInfoModel(MemberInfo info) {
        memberInfo = info;
        if (info == null) {
            return;
        }
        ImageUtils.displayCircle(mActivity, info.headImgUrl, ivAvater, String.valueOf(info.sex));
        tvUserName.setText(TextUtils.isEmpty(info.name) ? "" : info.name);
        tvUserContent.setText(TextUtils.isEmpty(info.className) ? "" : info.className);
        ivSex.setImageResource(info.sex == 1 ? R.mipmap.icon_man : R.mipmap.icon_miss);
        tvNickName.setText(TextUtils.isEmpty(info.name) ? "" : info.name);
        if (isApply) {
            tvVerifyMsg.setText("我是" + UserHelper.getLogin().name);
        } else {
            tvVerifyMsg.setText(TextUtils.isEmpty(info.checkMessages) ? "" : info.checkMessages);
        }
    }

    /**
     * Loads the user's friend groups; the default group is chosen until another is picked.
     */
    private void queryGroup() {
        GetGroupListRequest request = new GetGroupListRequest();
        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        if (!JsonUtils.isJsonArray(response)) {
                            showToast(response);
                            return;
                        }
                        List<GroupList> datas = JsonUtils.getListModel(response, GroupList.class);
                        groupLists.clear();
                        groupLists.addAll(datas);
                        for (GroupList group : groupLists) {
                            if (group.defaulted || group.isDefaulted) {
                                setGroup(group);
                            }
                        }
                        if (groupId == null && !groupLists.isEmpty()) {
                            setGroup(groupLists.get(0));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void setGroup(GroupList group) {
        groupId = group.id;
        tvGroupName.setText(group.name);
    }

    private void chooseGroup() {
        if (groupLists.isEmpty()) {
            queryGroup();
            return;
        }
        String[] names = new String[groupLists.size()];
        for (int i = 0; i < groupLists.size(); i++) {
            names[i] = groupLists.get(i).name;
        }
        DialogUtils.showDialog(mActivity)
                .setTitle("选择分组")
                .setItems(names, (dialog, which) -> setGroup(groupLists.get(which)))
                .create().show();
    }

    private void sendApply() {
        if (groupId == null) {
            showToast("请选择分组");
            return;
        }
        String note = tvNickName.getText().toString();
        String messages = tvVerifyMsg.getText().toString();
        SendApplyFriendsRequest request = new SendApplyFriendsRequest()
                .setAcceptid(memberId)
                .setGroupid(groupId)
                .setNote(note)
                .setMessages(messages);
        HttpUtil.startRetrofitCall(mActivity, true,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        showToast(response);
                        notifyMember(messages, 1);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void agree() {
        if (groupId == null) {
            showToast("请选择分组");
            return;
        }
        String note = tvNickName.getText().toString();
        AgreedFriendsRequest request = new AgreedFriendsRequest()
                .setId(applyId)
                .setGroupid(groupId)
                .setNote(note);
        HttpUtil.startRetrofitCall(mActivity, true,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        showToast(response);
                        // The new friend joins the local friend table, which decides between the
                        // friend and the stranger profile.
                        if (memberInfo != null) {
                            MemberHelper.insertAll(Collections.singletonList(new MemberBean(memberId,
                                    memberInfo.name, note, memberInfo.headImgUrl)));
                        }
                        notifyMember("我们已经是好友了", 2);
                        RxBus.getInstance().post(new GroupMemberChangeEvent(true));
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void refuse() {
        RefusdFriendsRequest request = new RefusdFriendsRequest().setId(applyId);
        HttpUtil.startRetrofitCall(mActivity, true,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        showToast(response);
                        RxBus.getInstance().post(new GroupMemberChangeEvent(true));
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Tells the other side over the chat channel (message type 4, notice notificType). A failure
     * is only logged: the server has already stored the request.
     */
    private void notifyMember(String messages, int notificType) {
        if (UserManager.getInstance().getUser() == null) {
            return;
        }
        try {
            UserManager.getInstance().sendMsg(String.valueOf(memberId),
                    memberInfo != null ? memberInfo.name : "", messages, 4, notificType);
        } catch (MIMCException e) {
            e.printStackTrace();
        }
    }
}
