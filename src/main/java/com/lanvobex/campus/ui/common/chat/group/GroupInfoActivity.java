/*
 * Runs a group chat's settings screen. Each time it resumes, it fetches the group's details and
 * fills the name, notice, top and shield switches and title. It then fetches one page of members
 * into a five-column grid, followed by an add tile and, for the group owner, a delete tile.
 * Toggling a switch, clearing messages, removing a member, leaving or dissolving the group each
 * post a request through HttpUtil. On success, each of these brings the local chat tables
 * (ChatMsgHelper, GroupHelper) in line. Most handlers read the shared groupInfo field, which stays
 * null until the first detail load succeeds, so they either check it or can only be reached once
 * it is set.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.ChatGroupActivity;
import com.lanvobex.campus.ui.common.chat.FriendsInfoActivity;
import com.lanvobex.campus.ui.common.chat.FriendsNonInfoActivity;
import com.lanvobex.campus.ui.common.chat.bean.GroupInfo;
import com.lanvobex.campus.ui.common.chat.bean.GroupUser;
import com.lanvobex.campus.ui.common.chat.bean.event.ClearMsgEvent;
import com.lanvobex.campus.ui.common.chat.bean.request.ChangeShieldStatusRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.ChangeTopStatusRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.ClearGroupMsgRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.DelGroupMemberRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.DelGroupRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.GetGroupChatInfoRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.GetGroupUserRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.OutMemberGroupRequest;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgBean;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgHelper;
import com.lanvobex.campus.ui.common.chat.db.GroupBean;
import com.lanvobex.campus.ui.common.chat.db.GroupHelper;
import com.lanvobex.campus.ui.common.chat.db.MemberBean;
import com.lanvobex.campus.ui.common.chat.db.MemberHelper;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.GridSpacingDecoration;
import com.lanvobex.campus.view.switchButton.SwitchButton;
import com.xiaomi.mimc.MIMCException;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupInfoActivity extends BaseAppCompatActivity {
    /**
     * Sentinel names stored in GroupUser.name to mark the trailing add-member tile and
     * remove-member tile; the click handler, setGroupUserModel and ViewHolder compare names
     * against these to tell tiles from real members.
     */
    private static final String KEY_ADD = "key.add";     //默认插入群聊头像
    private static final String KEY_DEL = "key.del";     //默认插入群聊头像
    /**
     * Intent extra holding the group id as a long; onCreate falls back to 0 when it is absent.
     */
    public static final String key_group_id = "key.group.id";

    @BindView(R.id.tvGroupName)
    TextView tvGroupName;
    @BindView(R.id.tvDisplayGroupUser)
    TextView tvDisplayGroupUser;
    @BindView(R.id.groupImgRecyclerView)
    RecyclerView groupImgRecyclerView;
    @BindView(R.id.tvGroupNotice)
    TextView tvGroupNotice;
    @BindView(R.id.sbTopChat)
    SwitchButton sbTopChat;
    @BindView(R.id.sbMsgShield)
    SwitchButton sbMsgShield;
    @BindView(R.id.tvGroupAttorn)
    TextView tvGroupAttorn;
    @BindView(R.id.tvDelGroupMsg)
    TextView tvDelGroupMsg;
    @BindView(R.id.btnDelGroupExit)
    Button btnDelGroupExit;
    @BindView(R.id.ivGroupZxing)
    ImageView ivGroupZxing;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rlGroupZxing)
    RelativeLayout rlGroupZxing;
    /**
     * Group id from the intent, sent with every request here and handed to the edit screens as an
     * int via intValue().
     */
    private Long groupId;
    /**
     * Latest server copy of the group, assigned only in setGroupInfoModel; null until the first
     * getGroupChatInfo success.
     */
    private GroupInfo groupInfo;
    private SimpleRecyclerAdapter<GroupUser> groupUserAdapter;
    /**
     * True while real member tiles show their delete button; set by tapping the delete tile,
     * cleared by tapping any other tile, and read on each bind.
     */
    private boolean isDelMember = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        groupId = getIntent().getLongExtra(key_group_id, 0l);
        ButterKnife.bind(this);
        setCenterTitle("群聊设置");
        setEnabledNavigation(true);
        // initView only wires listeners and an empty adapter; the data arrives from onResume,
        // which runs after onCreate.
        initView();
    }

    //修改群聊各项设置
    private void changeSbStatus(final boolean topStatus, final int type) {
        // type 1 selects the pinned-chat request, and any other value selects the message-shield
        // request. The request is built with the group id only, while topStatus is applied only to
        // the local rows on success.
        PostRequest postRequest = null;
        if (type == 1) {
            postRequest = new ChangeTopStatusRequest().setId(String.valueOf(groupId));
        } else {
            postRequest = new ChangeShieldStatusRequest().setId(String.valueOf(groupId));
        }
        HttpUtil.startRetrofitCall(mActivity,
                true,
                SysApplication.getApiService().doPost(postRequest.url(), postRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String model, Object tag) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The local rows are keyed by the group's topicId, so nothing can
                                // be written until the group details have loaded.
                                if (groupInfo == null) {
                                    return;
                                }
                                // Looks up this user's chat list row for the group by topicId and
                                // current user id; when none exists a row is created, so the flag
                                // is stored even for a group not yet in the chat list.
                                ChatMsgBean msg = ChatMsgHelper.queryChatId(Long.valueOf(groupInfo.topicId), Long.valueOf(UserHelper.getUserId()));
                                if (msg == null) {
                                    ChatMsgBean msgBean = new ChatMsgBean();
                                    msgBean.setChatId(Long.valueOf(groupInfo.topicId));
                                    msgBean.setGroupId(groupId.intValue());
                                    msgBean.setChatName(groupInfo.name);
                                    msgBean.setChatDate(System.currentTimeMillis());
                                    msgBean.setChatType("group");
                                    msgBean.setUserId(Long.valueOf(UserHelper.getUserId()));
                                    msgBean.setHeadImg("");
                                    msgBean.setGroupId(groupId.intValue());
                                    msgBean.setUnreadCount(0);
                                    // Only the flag matching type is set on the new row; the other
                                    // keeps ChatMsgBean's default.
                                    if (type == 1) {
                                        msgBean.setIsTop(topStatus);
                                    } else {
                                        msgBean.setIsShield(topStatus);
                                    }
                                    ChatMsgHelper.insert(msgBean);
                                } else {
                                    if (type == 1) {
                                        msg.setIsTop(topStatus);
                                    } else {
                                        msg.setIsShield(topStatus);
                                    }
                                    ChatMsgHelper.update(msg);
                                }
                                // Shielding is also mirrored onto the group table row, which is
                                // only updated here and never created.
                                if (type == 2) {
                                    //修改群聊数据库
                                    GroupBean groupBean = GroupHelper.queryChatId(groupInfo.topicId);
                                    if (groupBean != null) {
                                        groupBean.setShield(topStatus);
                                        GroupHelper.update(groupBean);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // On failure no local row changes, while the switch keeps whatever
                        // toggleSwitch applied at click time.
                        showToast(errorMessage);
                    }
                });
    }

    private void initView() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // The switch's isOpened reading at click time is both sent as the requested
                    // status and passed back to toggleSwitch; the request is asynchronous, so the
                    // switch is set before the server replies.
                    case R.id.sbTopChat: {
                        changeSbStatus(sbTopChat.isOpened(), 1);
                        sbTopChat.toggleSwitch(sbTopChat.isOpened());
                        break;
                    }
                    case R.id.sbMsgShield: {
                        changeSbStatus(sbMsgShield.isOpened(), 2);
                        sbMsgShield.toggleSwitch(sbMsgShield.isOpened());
                        break;
                    }
                }
            }
        };
        sbMsgShield.setOnClickListener(onClickListener);
        sbTopChat.setOnClickListener(onClickListener);

        // Nested scrolling is off so the grid scrolls with its parent. With five columns and the
        // page sizes in getGroupUser, the grid holds 20 cells, which is four full rows.
        groupImgRecyclerView.setNestedScrollingEnabled(false);
        groupImgRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        groupImgRecyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtil.dp2px(15), false));
        groupImgRecyclerView.setAdapter(groupUserAdapter = new SimpleRecyclerAdapter<GroupUser>(R.layout.item_grid_unlife_chat_group_headimg)
                .setDataList(new ArrayList<GroupUser>())
                .setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<GroupUser>() {
                    @Override
                    public void onBindViewHolder(int position, final GroupUser user, View itemView) {
                        // A ViewHolder is created and bound on every bind call instead of being
                        // kept on the item view. setModel reads isDelMember at bind time, so a
                        // change to that flag shows only after notifyDataSetChanged.
                        ViewHolder viewHolder = new ViewHolder(itemView);
                        viewHolder.setModel(user, isDelMember);
                        // The delete button removes the user of this tile; ViewHolder.setModel
                        // makes it visible only for real members while in delete mode.
                        viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                delGroupMember(Long.valueOf(user.userid));
                            }
                        });
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Collects the ids of current members for the invite screen,
                                // skipping entries with an empty name, a non-positive id or the
                                // current user's id. The list is built on every tile tap, though
                                // only the add tile uses it.
                                List<String> ids = new ArrayList<>();
                                for (GroupUser cl : groupUserAdapter.getDataList()) {
                                    if (!TextUtils.isEmpty(cl.name) && cl.userid > 0 && !String.valueOf(cl.userid).equals(UserHelper.getUserId())) {
                                        ids.add(String.valueOf(cl.userid));
                                    }
                                }
                                // The add tile leaves delete mode and opens the invite screen with
                                // the group id and the existing member ids.
                                if (user.name.equals(KEY_ADD)) {
                                    isDelMember = false;
                                    startActivity(new Intent(mActivity, AddGroupActivity.class)
                                            .putExtra("key.intent.type", "邀请")
                                            .putExtra("key.intent.group.id", groupId.intValue())
                                            .putExtra("key.intent.user.ids", (Serializable) ids));
                                } else if (user.name.equals(KEY_DEL)) {
                                    // Enters delete mode and redraws every tile so each real
                                    // member shows its delete button; nothing is sent to the
                                    // server yet.
                                    isDelMember = true;
                                    groupUserAdapter.notifyDataSetChanged();
                                } else {
                                    isDelMember = false;
                                    // Any other tile opens a profile: the friends page if the user
                                    // is in the local member table or is the current user,
                                    // otherwise the non-friend page. When the member table is null
                                    // or empty the check is skipped, and every tile, the current
                                    // user's included, opens the non-friend page.
                                    List<MemberBean> memberBeans = MemberHelper.queryAll();
                                    List<String> uall = new ArrayList<>();
                                    if (memberBeans != null && memberBeans.size() > 0) {
                                        for (MemberBean mb : memberBeans) {
                                            uall.add(String.valueOf(mb.getUserId()));
                                        }

                                        if (uall.contains(String.valueOf(user.userid)) || String.valueOf(user.userid).equals(UserHelper.getUserId())) {
                                            startActivity(new Intent(mActivity, FriendsInfoActivity.class)
                                                    .putExtra("key.member.id", Long.valueOf(user.userid)));
                                            return;
                                        }
                                    }

                                    startActivity(new Intent(mActivity, FriendsNonInfoActivity.class)
                                            .putExtra("key.member.id", Long.valueOf(user.userid)));
                                }
                            }
                        });

                    }
                }));

    }

    /**
     * One handler for the header views; each case checks groupInfo where it reads it.
     */
    @OnClick({R.id.tvGroupName, R.id.rlNotice, R.id.tvDisplayGroupUser, 2131296795, R.id.tvGroupAttorn, R.id.btnDelGroupExit,
            R.id.tvDelGroupMsg, R.id.rlGroupZxing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Notice editing opens only for the group owner (grouplord); taps by other members are
            // ignored.
            case R.id.rlNotice: {
                // 群公告
                if (groupInfo != null && groupInfo.grouplord) {
                    startActivity(new Intent(mActivity, UpdateGroupNoticeActivity.class)
                            .putExtra("key.group.id", groupId.intValue())
                            .putExtra("key.group.notice", groupInfo.announcement));
                }
                break;
            }
            case R.id.tvDisplayGroupUser: {
                if (groupInfo != null) {
                    GroupInfoMemberActivity.startActivity(mActivity, groupInfo);
                }
                break;
            }
            // There is no groupInfo check here; setGroupInfoModel shows this entry for the owner
            // and hides it for members.
            case R.id.tvGroupAttorn: {
                // 转让群主
                startActivity(new Intent(mActivity, UpdateGroupOwnerActivity.class)
                        .putExtra("key.group.id", groupId.intValue()));
                break;
            }
            case R.id.btnDelGroupExit: { // 退出群聊
                if (groupInfo == null) {
                    break;
                }
                // The owner dissolves the group through delGroup, and any other member leaves
                // through memberDelGroup. Both ask for confirmation first, and the negative button
                // only closes the dialog.
                if (groupInfo.grouplord) { // 群主,点击解散群聊
                    DialogUtils.showDialog(mActivity)
                            .setTitle("系统提示")
                            .setMessage("确认删除解散该群聊吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    delGroup();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create().show();
                } else {  //群成员,点击退出群聊
                    DialogUtils.showDialog(mActivity)
                            .setTitle("系统提示")
                            .setMessage("退出之后将不能继续收到该群聊消息,确认退出该群聊吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    memberDelGroup();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create().show();
                }

                break;
            }
            case R.id.tvGroupName: {
                // Only the owner can rename; topicId is converted from its string form with
                // Long.valueOf before being passed on.
                if (groupInfo != null && groupInfo.grouplord) {  //群聊名称
                    startActivity(new Intent(mActivity, UpdateGroupNameActivity.class)
                            .putExtra("key.group.id", groupId.intValue())
                            .putExtra("key.group.name", groupInfo.name)
                            .putExtra("key.group.topicId", Long.valueOf(groupInfo.topicId)));
                }
                break;
            }
            case R.id.tvDelGroupMsg: {   //删除群聊信息
                // Clears messages with no confirmation dialog; the request itself needs only
                // groupId, not groupInfo.
                clearMsgGroup();
                break;
            }
            case R.id.rlGroupZxing: {  //群聊二维码
                if (groupInfo != null) {
                    startActivity(new Intent(mActivity, GroupZxingActivity.class)
                            .putExtra("key.group.info", groupInfo)
                            .putExtra("key_group_id", groupId.longValue()));
                }
                break;
            }
        }
    }

    //清空群消息
    private void clearMsgGroup() {
        // On success the server's reply text is shown and the local chat row for the group gets an
        // empty last message. The ClearMsgEvent is posted on RxBus before that row is saved.
        PostRequest postRequest = new ClearGroupMsgRequest().setId(String.valueOf(groupId));
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(postRequest.url(), postRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String model, Object tag) {
                        showToast(model);
                        // Without loaded group details the topicId key is unknown, so only the
                        // server side is cleared.
                        if (groupInfo == null) {
                            return;
                        }
                        ChatMsgBean msg = ChatMsgHelper.queryChatId(Long.valueOf(groupInfo.topicId), Long.valueOf(UserHelper.getUserId()));
                        if (msg != null) {
                            msg.setLastMsg("");
                            RxBus.getInstance().post(new ClearMsgEvent(true));
                            ChatMsgHelper.update(msg);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        showToast(errorMessage);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so name, notice or owner changes made in the screens opened
        // from here show on return; this is also the first load after onCreate.
        getGroupChatInfo();
    }

    //获取群聊信息
    private void getGroupChatInfo() {
        PostRequest postRequest = new GetGroupChatInfoRequest().setGrpoupId(groupId);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(postRequest.url(), postRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String model, Object tag) {
                        // A JSON body is the group object; any other body is a server message and
                        // is only shown as a toast. A null parse result leaves the screen as it
                        // was.
                        if (JsonUtils.isJson(model)) {
                            GroupInfo groupInfo = JsonUtils.getModel(model, GroupInfo.class);
                            if (groupInfo != null) {
                                // setGroupInfoModel must run first because getGroupUser reads
                                // groupInfo.grouplord to pick its page size.
                                setGroupInfoModel(groupInfo);
                                getGroupUser();
                            }
                        } else {
                            showToast(model);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        showToast(errorMessage);
                    }
                });
    }

    //获取群聊成员的信息列表
    private void getGroupUser() {
        // Only the first page is fetched, 18 members for the owner and 19 for anyone else. With
        // the add tile, plus the delete tile for the owner, the grid reaches 20 cells either way:
        // 18 + 2 = 19 + 1 = 20. groupInfo must already be set when this runs.
        PostRequest postRequest = new GetGroupUserRequest().setGroupChatId(groupId).setPagenumber(1).setPagesize(groupInfo.grouplord ? 18 : 19);
        HttpUtil.startRetrofitCall(mActivity,
                false,
                SysApplication.getApiService().doPost(postRequest.url(), postRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String model, Object tag) {
                        if (JsonUtils.isJsonArray(model)) {
                            List<GroupUser> groupUserList = JsonUtils.getListModel(model, GroupUser.class);
                            // An empty list leaves the adapter unchanged, so the add and delete
                            // tiles appear only once at least one member is returned.
                            if (groupUserList != null && groupUserList.size() > 0) {
                                setGroupUserModel(groupUserList);
                            }
                        } else {
                            showToast(model);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        showToast(errorMessage);
                    }
                });
    }

    //群主: 删除群聊
    private void delGroup() {
        // Reached only from the owner's confirm dialog, which opens only with groupInfo set; the
        // groupInfo reads below depend on that.
        PostRequest postRequest = new DelGroupRequest().setGroupId(groupId);
        HttpUtil.startRetrofitCall(mActivity,
                true,
                SysApplication.getApiService().doPost(postRequest.url(), postRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String model, Object tag) {
                        showToast(model);
                        // Removes the group's row from the local chat list, found by topicId and
                        // current user and deleted by its chat id.
                        ChatMsgBean msg = ChatMsgHelper.queryChatId(Long.valueOf(groupInfo.topicId), Long.valueOf(UserHelper.getUserId()));
                        if (msg != null) {
                            ChatMsgHelper.deleteChannel(msg.getChatId());
                        }
                        // A group message is then sent through UserManager; an MIMCException is
                        // only printed, so closing the screens still happens.
                        try {
                            // 通过SDK发送群消息
                            UserManager.getInstance().sendGroupMsg(Long.valueOf(groupInfo.topicId), groupInfo.name, "解散成功", 4, groupId, 4);
                        } catch (MIMCException e) {
                            e.printStackTrace();
                        }
                        // Finishes every open group settings and group chat screen in
                        // ActivityControll.activityList, this one included, so none stays open on
                        // the dissolved group.
                        for (Activity act : ActivityControll.activityList) {
                            if (act instanceof GroupInfoActivity || act instanceof ChatGroupActivity) {
                                act.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        showToast(errorMessage);
                    }
                });
    }

    //群聊成员: 退出群聊
    private void memberDelGroup() {
        // Follows the same steps as delGroup, but with the leave request and a different message
        // text. It is reached only from the member's confirm dialog, where groupInfo is set.
        PostRequest postRequest = new OutMemberGroupRequest().setGroupchatid(groupId);
        HttpUtil.startRetrofitCall(mActivity,
                true,
                SysApplication.getApiService().doPost(postRequest.url(), postRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String model, Object tag) {
                        showToast(model);
                        ChatMsgBean msg = ChatMsgHelper.queryChatId(Long.valueOf(groupInfo.topicId), Long.valueOf(UserHelper.getUserId()));
                        if (msg != null) {
                            ChatMsgHelper.deleteChannel(msg.getChatId());
                        }
                        try {
                            // 通过SDK发送群消息
                            UserManager.getInstance().sendGroupMsg(Long.valueOf(groupInfo.topicId), groupInfo.name, "退出成功", 4, groupId, 4);
                        } catch (MIMCException e) {
                            e.printStackTrace();
                        }
                        for (Activity act : ActivityControll.activityList) {
                            if (act instanceof GroupInfoActivity || act instanceof ChatGroupActivity) {
                                act.finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        showToast(errorMessage);
                    }
                });
    }


    //删除群聊的某一个成员
    private void delGroupMember(Long userId) {
        // Removing one's own id is refused locally with a toast before any request is made.
        if (String.valueOf(userId).equals(UserHelper.getUserId())) {
            showToast("您是群主，不能删除自己");
            return;
        }
        // The request takes a list of ids; here it holds just the tapped member.
        List<Long> userIds = new ArrayList<>();
        userIds.add(userId);
        PostRequest postRequest = new DelGroupMemberRequest().setGroupchatid(groupId).setUserids(userIds);
        HttpUtil.startRetrofitCall(mActivity,
                true,
                SysApplication.getApiService().doPost(postRequest.url(), postRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String model, Object tag) {
                        showToast(model);
                        try {
                            // 通过SDK发送群消息
                            UserManager.getInstance().sendGroupMsg(Long.valueOf(groupInfo.topicId), groupInfo.name, "退出成功", 4, groupId, 4);
                        } catch (MIMCException e) {
                            e.printStackTrace();
                        }
                        // Only the member page is reloaded. groupInfo, the count in the title and
                        // delete mode stay as they are until the next resume or tile tap.
                        getGroupUser();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        showToast(errorMessage);
                    }
                });
    }

    private void setGroupInfoModel(final GroupInfo info) {
        // groupInfo is replaced before the views are filled, so later handlers and getGroupUser
        // read this copy.
        groupInfo = info;
        tvGroupName.setText(info.name);   //群聊名称
        tvGroupNotice.setText(info.announcement);   //公告
        sbTopChat.toggleSwitch(info.placedtop);     //是否置顶
        sbMsgShield.toggleSwitch(info.shield);      //是否屏蔽群消息
        // The title carries the member count, for example 群聊设置(12) when groupuserNumber is 12.
        setCenterTitle("群聊设置(" + info.groupuserNumber + ")");
        // The more-members link shows once the count reaches the page size used in getGroupUser:
        // 18 for the owner, 19 for others. An owner of a 20-member group, for example, sees 18
        // members in the grid plus the link. The owner also gets the transfer entry and a dissolve
        // button; members get a leave button.
        if (info.grouplord) {
            //当为群主时,"显示更多群聊成员"当群聊成员满18人时显示
            if (Integer.valueOf(info.groupuserNumber) >= 18) {
                tvDisplayGroupUser.setVisibility(View.VISIBLE);
            } else {
                tvDisplayGroupUser.setVisibility(View.GONE);
            }
            tvGroupAttorn.setVisibility(View.VISIBLE);
            btnDelGroupExit.setText("解散群聊");
        } else {
            //当为群成员时,"显示更多群聊成员"当群聊成员满19人时显示
            if (Integer.valueOf(info.groupuserNumber) >= 19) {
                tvDisplayGroupUser.setVisibility(View.VISIBLE);
            } else {
                tvDisplayGroupUser.setVisibility(View.GONE);
            }
            tvGroupAttorn.setVisibility(View.GONE);
            btnDelGroupExit.setText("退出群聊");

        }

        //更新聊天列表数据
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatMsgBean msgBean = ChatMsgHelper.queryChatId(Long.valueOf(groupInfo.topicId), Long.valueOf(UserHelper.getUserId()));
                if (msgBean != null) {
                    msgBean.setIsShield(info.shield);
                    msgBean.setIsTop(info.placedtop);
                    ChatMsgHelper.update(msgBean);
                }
            }
        });
    }

    private void setGroupUserModel(List<GroupUser> groupUserList) {
        if (groupInfo != null) {
            // Appends the add tile, and for the owner the delete tile, to the end of the given
            // list, which is modified in place; while groupInfo is null no tiles are added.
            groupUserList.add(new GroupUser(KEY_ADD, 0, null, 0));
            if (groupInfo.grouplord) {
                groupUserList.add(new GroupUser(KEY_DEL, 0, null, 0));
            }
        }

        groupUserAdapter.setDataList(groupUserList);
    }


    /**
     * Views of one grid tile, filled by the generated GroupInfoActivity$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.ivUserImg)
        CircleImageView ivUserImg;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvDel)
        TextView tvDel;

        ViewHolder(View itemView) {
            // The Unbinder returned by ButterKnife.bind is discarded, so these bindings are not
            // cleared here.
            ButterKnife.bind(this, itemView);
        }

        void setModel(final GroupUser user, boolean isDelMember) {
            tvUserName.setText(user.name);
            // Sentinel tiles hide the name with INVISIBLE, which keeps its space so tiles stay
            // aligned. They show the add or remove icon and never show a delete button.
            if (user.name.equals(KEY_ADD) || user.name.equals(KEY_DEL)) {
                tvUserName.setVisibility(View.INVISIBLE);
                if (user.name.equals(KEY_ADD)) {
                    ivUserImg.setImageResource(R.mipmap.icon_add_member);
                } else {
                    ivUserImg.setImageResource(R.mipmap.icon_del_member);
                }
                tvDel.setVisibility(View.INVISIBLE);
            } else {
                // Real members get a circular head image, with sex passed to ImageUtils as a
                // string, and show the delete button only in delete mode.
                ImageUtils.displayCircle(ivUserImg.getContext(), user.headImgUrl, ivUserImg, String.valueOf(user.sex));
                tvUserName.setVisibility(View.VISIBLE);
                if (isDelMember) {
                    tvDel.setVisibility(View.VISIBLE);
                } else {
                    tvDel.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
