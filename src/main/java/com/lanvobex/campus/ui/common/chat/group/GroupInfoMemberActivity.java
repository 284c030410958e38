/*
 * Shows the members of one group chat in a five-column grid and handles taps on them. The
 * GroupInfo passed in through the intent supplies the group id, the member count used as the page
 * size, and whether the viewer is the group lord. Every onResume reloads the members page by page,
 * then adds an invite tile and, for the group lord, a delete tile at the end. Tapping the delete
 * tile switches the grid into delete mode. Tapping a member's delete button removes that member on
 * the server, sends a group message and drops the row from the grid.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.FriendsInfoActivity;
import com.lanvobex.campus.ui.common.chat.FriendsNonInfoActivity;
import com.lanvobex.campus.ui.common.chat.bean.GroupInfo;
import com.lanvobex.campus.ui.common.chat.bean.GroupUser;
import com.lanvobex.campus.ui.common.chat.bean.request.DelGroupMemberRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.GetGroupUserRequest;
import com.lanvobex.campus.ui.common.chat.db.MemberBean;
import com.lanvobex.campus.ui.common.chat.db.MemberHelper;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.view.GridSpacingDecoration;
import com.xiaomi.mimc.MIMCException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupInfoMemberActivity extends BaseAppCompatActivity {

    /**
     * startActivity stores the serialized GroupInfo under this key, and onCreate reads it back
     * with the same key.
     */
    public static final String key_group_info = "key.group.info";
    /**
     * setGroupUserModel uses these as the names of the placeholder tiles, and the click handler
     * compares bean.name with them to tell the invite and delete tiles apart from real members.
     */
    private static final String KEY_ADD = "key.add";
    private static final String KEY_DEL = "key.del";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GroupInfo groupInfo;
    private SimpleRecyclerAdapter<GroupUser> groupUserAdapter;
    /**
     * Read by every bind through setModel. It becomes true only after a tap on the delete tile,
     * and any other tap sets it back to false.
     */
    private boolean isDelMember;

    public static void startActivity(AppCompatActivity mActivity, GroupInfo groupInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key_group_info, groupInfo);
        Utils.startIntent(mActivity, GroupInfoMemberActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info_member);
        ButterKnife.bind(this);
        setEnabledNavigation(true);

        this.groupInfo = (GroupInfo) getIntent().getSerializableExtra(key_group_info);
        // With no GroupInfo extra, initView never runs and the adapter is never created, so
        // queryMember also returns early on a null groupInfo.
        if (groupInfo == null) return;

        setCenterTitle("群成员(" + groupInfo.groupuserNumber + ")");
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        recyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtil.dp2px(15), false));

        recyclerView.setAdapter(groupUserAdapter = new SimpleRecyclerAdapter<>(R.layout.item_grid_unlife_chat_group_headimg)
                .setDataList(new ArrayList<GroupUser>())
                .setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<GroupUser>() {
                    @Override
                    public void onBindViewHolder(final int position, final GroupUser bean, View itemView) {

                        // Reuses GroupInfoActivity's holder. setModel receives the delete-mode
                        // flag, so the look of each row depends on isDelMember at bind time.
                        GroupInfoActivity.ViewHolder viewHolder = new GroupInfoActivity.ViewHolder(itemView);
                        viewHolder.setModel(bean, isDelMember);

                        viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is the one captured when the row was bound. The
                                // success callback removes the row at that index.
                                delGroupMember((long) bean.userid, position);
                            }
                        });

                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bean.name.equals(KEY_ADD)) {
                                    List<String> userIds = new ArrayList<>();
                                    for (GroupUser GroupUser1 : groupUserAdapter.getDataList()) {
                                        // Skips the placeholder tiles (user id 0) and the viewer's
                                        // own id, so the invite screen gets the ids of the other
                                        // current members.
                                        if (!TextUtils.isEmpty(GroupUser1.name) && GroupUser1.userid > 0
                                                && !String.valueOf(GroupUser1.userid).equals(UserHelper.getUserId()))
                                            userIds.add(String.valueOf(GroupUser1.userid));
                                    }
                                    isDelMember = false;
                                    startActivity(new Intent(mActivity, AddGroupActivity.class)
                                            .putExtra("key.intent.type", "邀请")
                                            .putExtra("key.intent.group.id", groupInfo.id)
                                            .putExtra("key.intent.user.ids", (Serializable) userIds));
                                } else if (bean.name.equals(KEY_DEL)) {
                                    // 删除模式
                                    isDelMember = true;
                                    // Rebinding every row is what lets setModel see the new flag
                                    // and show the delete controls.
                                    groupUserAdapter.notifyDataSetChanged();
                                } else {
                                    isDelMember = false;
                                    // Reads the locally stored member list. A tapped user counts
                                    // as a friend when their id is in it or is the viewer's own
                                    // id.
                                    List<MemberBean> beans = MemberHelper.queryAll();
                                    List<String> userIds = new ArrayList<>();
                                    // If the local list is null or empty, every tap opens the
                                    // non-friend screen, including a tap on the viewer's own tile.
                                    if (beans != null && beans.size() > 0) {
                                        for (MemberBean memberBean : beans) {
                                            userIds.add(String.valueOf(memberBean.getUserId()));
                                        }
                                        // 如果集合内不包含id,则改为非好友信息
                                        if (userIds.contains(String.valueOf(bean.userid))
                                                || String.valueOf(bean.userid).equals(UserHelper.getUserId())) {
                                            // 好友信息
                                            startActivity(new Intent(mActivity, FriendsInfoActivity.class)
                                                    .putExtra("key.member.id", Long.valueOf(bean.userid)));
                                        } else {
                                            startActivity(new Intent(mActivity, FriendsNonInfoActivity.class)
                                                    .putExtra("key.member.id", Long.valueOf(bean.userid)));
                                        }
                                    } else {
                                        // 非好友信息
                                        startActivity(new Intent(mActivity, FriendsNonInfoActivity.class)
                                                .putExtra("key.member.id", Long.valueOf(bean.userid)));
                                    }
                                }
                            }
                        });
                    }
                }));
    }

    /**
     * Asks for pages with a page size equal to groupuserNumber, starting at page 1, and keeps
     * asking for the next page while a page comes back full, so members added later are included.
     */
    private void queryMember() {
        if (groupInfo == null) return;
        // One empty list is shared by all page callbacks and collects every page's rows until the
        // last page arrives.
        queryMemberPage(1, new ArrayList<GroupUser>());
    }

    private void queryMemberPage(final int page, final List<GroupUser> members) {
        // The member count doubles as the page size. For example, a count of "12" asks for 12 rows
        // per page.
        final int size = Integer.valueOf(groupInfo.groupuserNumber);
        GetGroupUserRequest request = new GetGroupUserRequest()
                .setGroupChatId(groupInfo.id)
                .setPagenumber(page)
                .setPagesize(size);
        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object extra) {
                        if (JsonUtils.isJsonArray(response)) {
                            List<GroupUser> list = JsonUtils.getListModel(response, GroupUser.class);
                            if (list != null) members.addAll(list);
                            // Asks for the next page only when this one came back full. With a
                            // count of 12, page 1 returning 12 rows leads to page 2, and page 2
                            // returning 3 rows stops the loop with 15 members. A size of 0 or a
                            // null list stops after the first page.
                            if (list != null && size > 0 && list.size() == size) {
                                queryMemberPage(page + 1, members);
                                return;
                            }
                            // If no members arrived, the adapter keeps its previous list and no
                            // placeholder tiles are added.
                            if (members.size() > 0) setGroupUserModel(members);
                        } else {
                            // A body that is not a JSON array is shown as the toast text.
                            showToast(response);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void delGroupMember(Long uid, final int position) {
        // The viewer's own id is refused here, before any request is sent.
        if (String.valueOf(uid).equals(UserHelper.getUserId())) {
            showToast("您是群主，不能删除自己");
            return;
        }
        List<Long> userids = new ArrayList<>();
        userids.add(uid);
        DelGroupMemberRequest request = new DelGroupMemberRequest()
                .setGroupchatid(groupInfo.id)
                .setUserids(userids);
        HttpUtil.startRetrofitCall(mActivity, true,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object extra) {
                        showToast(response);

                        // A MIMCException is only logged, so the row is still removed after the
                        // server has confirmed the deletion.
                        try {
                            UserManager.getInstance()
                                    .sendGroupMsg(Long.valueOf(groupInfo.topicId), groupInfo.name, "退出成功",
                                            4, groupInfo.id, 4);
                        } catch (MIMCException e) {
                            e.printStackTrace();
                        }
                        groupUserAdapter.removeData(position);
                        // Subtracts the add and delete tiles, which are both present only for the
                        // group lord, hence the guard. With 10 members plus 2 tiles, removing one
                        // leaves 11 rows, which shows as 9.
                        if (groupInfo.grouplord)
                            setCenterTitle("群成员(" + (groupUserAdapter.getItemCount() - 2) + ")");
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Also performs the first load after onCreate. Reloading on each resume picks up members
        // invited or changed on the screens this activity opens.
        queryMember();
    }

    private void setGroupUserModel(List<GroupUser> list) {
        // Placeholders go after the real members, so they show as the last cells of the grid.
        GroupUser group_add = new GroupUser(KEY_ADD, 0, null, 0);
        list.add(group_add);
        if (groupInfo.grouplord) {
            GroupUser group_del = new GroupUser(KEY_DEL, 0, null, 0);
            list.add(group_del);
        }
        // Replaces the whole list, so each reload discards the rows of the previous one.
        groupUserAdapter.setDataList(list);
    }

}
