/*
 * Lets the group owner choose a member to become the new owner of a group. It runs in three
 * network steps: group info gives the member count, a single page of that size returns the
 * members, and after a confirmation dialog a transfer request is sent. The member list held by the
 * adapter excludes the current user. The screen finishes only when the transfer succeeds.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.GroupInfo;
import com.lanvobex.campus.ui.common.chat.bean.GroupUser;
import com.lanvobex.campus.ui.common.chat.bean.request.GetGroupChatInfoRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.GetGroupUserRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.GroupTransferRequest;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The group owner hands the group over to another member (extra key.group.id). The member list
 * is loaded whole (page size = member count, as the member screen does); a tap asks for
 * confirmation and sends the transfer.
 */
public class UpdateGroupOwnerActivity extends BaseAppCompatActivity {

    /**
     * Same key string as the one in UpdateGroupNoticeActivity; callers pass the group id as an int
     * extra.
     */
    public static final String key_group_id = "key.group.id";

    /**
     * Read from an int extra and widened to long; it is 0 when the extra is missing.
     */
    private long groupId;
    /**
     * Assigned inside the setAdapter expression; the click lambda reads it only at click time, by
     * which point it is set.
     */
    private SimpleRecyclerAdapter<GroupUser> memberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_recyclerview);
        setCenterTitle("选择新群主");
        setEnabledNavigation(true);
        groupId = getIntent().getIntExtra(key_group_id, 0);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity,
                R.color.default_line_color), 1));
        // The click listener casts the row view's tag to Integer and uses it as the adapter
        // position to fetch the tapped member.
        recyclerView.setAdapter(memberAdapter = new SimpleRecyclerAdapter<GroupUser>(R.layout.item_list_unlife_chat_group_owner)
                .setOnBindViewListener((position, user, view) -> {
                    // The row layout's check mark stays hidden here; a tap goes straight to the
                    // confirmation dialog.
                    view.findViewById(R.id.ivCheck).setVisibility(View.GONE);
                    ImageUtils.displayCircle(mActivity, user.headImgUrl, (ImageView) view.findViewById(R.id.avater), String.valueOf(user.sex));
                    ((TextView) view.findViewById(R.id.tvMemberName)).setText(user.name);
                })
                .setOnItemClickListener(v -> confirmTransfer(memberAdapter.getItem((Integer) v.getTag()))));
        // Starts the chain; the member list stays empty until both requests succeed.
        queryGroupInfo();
    }

    private void queryGroupInfo() {
        GetGroupChatInfoRequest request = new GetGroupChatInfoRequest().setGrpoupId(groupId);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object extra) {
                        // A non-JSON body is treated as a server message and shown as a toast.
                        if (!JsonUtils.isJson(response)) {
                            showToast(response);
                            return;
                        }
                        GroupInfo groupInfo = JsonUtils.getModel(response, GroupInfo.class);
                        if (groupInfo != null) {
                            // groupuserNumber must parse as an integer; for example "12" becomes
                            // page size 12 on page 1, so one request returns every member.
                            queryMember(Integer.valueOf(groupInfo.groupuserNumber));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void queryMember(int memberCount) {
        GetGroupUserRequest request = new GetGroupUserRequest()
                .setGroupChatId(groupId)
                .setPagenumber(1)
                .setPagesize(memberCount);
        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object extra) {
                        // Anything other than a JSON array is shown as a message, and the list is
                        // left unchanged.
                        if (!JsonUtils.isJsonArray(response)) {
                            showToast(response);
                            return;
                        }
                        // The owner (the current user) cannot hand the group to himself.
                        List<GroupUser> others = new ArrayList<>();
                        for (GroupUser user : JsonUtils.getListModel(response, GroupUser.class)) {
                            // Compared as decimal strings; for example userid 42 becomes "42",
                            // which must equal the stored user id exactly to be dropped.
                            if (!String.valueOf(user.userid).equals(UserHelper.getUserId())) {
                                others.add(user);
                            }
                        }
                        // Replaces the whole list and redraws all rows.
                        memberAdapter.setDataList(others);
                        memberAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void confirmTransfer(GroupUser user) {
        // Cancel only closes the dialog; OK closes it and then sends the transfer for the chosen
        // member.
        DialogUtils.showDialog(mActivity)
                .setTitle("系统提示")
                .setMessage("确定将群主转让给" + user.name + "？")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    transfer(user);
                })
                .create().show();
    }

    /**
     * Sends the group id and the chosen member's userid.
     */
    private void transfer(GroupUser user) {
        GroupTransferRequest request = new GroupTransferRequest()
                .setGroupchatid(groupId)
                .setUserid(user.userid);
        HttpUtil.startRetrofitCall(mActivity, true,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object extra) {
                        // The server's reply text is shown before the screen closes.
                        showToast(response);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // On failure the screen stays open, so the owner can pick again.
                        showToast(msg);
                    }
                });
    }
}
