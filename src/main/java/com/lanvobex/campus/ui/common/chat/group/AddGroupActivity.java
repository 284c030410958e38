/*
 * Lets the user pick contacts for a new group chat, or pick members to invite into or remove from
 * an existing one, depending on the mode string passed in the intent. onCreate reads the mode and,
 * outside create mode, the group id and the ids already in it. initView builds an outer list of
 * contact groups, each holding a lazily loaded inner list of members, and starts the group query.
 * Tapping a member toggles it in the shared userIds list and memberNum count, which the menu title
 * shows. Choosing the menu item sends userIds with the create, add or delete request for the
 * current mode.
 */
package com.lanvobex.campus.ui.common.chat.group;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.GetGroupListRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.bean.request.AddGroupMemberRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.CreateGroupChatRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.DelGroupMemberRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.MemberListRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 移除/创建群聊
 */
public class AddGroupActivity extends BaseAppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    public static final String KEY_INTENT_TYPE = "key.intent.type";
    public static final String KEY_INTENT_USER_IDS = "key.intent.user.ids";
    public static final String KEY_INTENT_GROUP_ID = "key.intent.group.id";
    /**
     * These three strings serve as both screen title and mode: onCreate shows the passed one as
     * the title, and later code picks its behaviour by comparing title with them.
     */
    public static final String KEY_CREATE = "选择联系人";
    public static final String KEY_DEL = "删除成员";
    public static final String KEY_ADD = "邀请";
    private String title;
    /**
     * Group chat id from the intent; it stays 0 in create mode.
     */
    private int groupId;
    private SimpleRecyclerAdapter<GroupList.MemberList> memberAdapter;
    /**
     * Ids already in the group chat, parsed from the intent; empty in create mode. They block
     * inviting current members and removing non-members.
     */
    private List<Long> intentUserIds = new ArrayList<>();
    /**
     * 群+成员
     */
    private SimpleRecyclerAdapter<GroupList> recyclerAdapter;
    private List<GroupList> groupLists = new ArrayList<>();
    /**
     * Count of ticked members, kept in step with userIds by every toggle and shown in the menu
     * title.
     */
    private int memberNum = 0;
    /**
     * Ids of ticked members in tick order; this is the payload of whichever request the menu item
     * fires.
     */
    private List<Long> userIds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra(KEY_INTENT_TYPE);
        // Only the edit modes carry a group id and member ids; each id string is parsed with
        // Long.valueOf, so a non-numeric entry throws NumberFormatException.
        if (!title.equals(KEY_CREATE)) {
            ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra(KEY_INTENT_USER_IDS);
            groupId = getIntent().getIntExtra(KEY_INTENT_GROUP_ID, 0);
            for (String s : stringArrayListExtra) {
                intentUserIds.add(Long.valueOf(s));
            }
        }
        setCenterTitle(title);
        setEnabledNavigation(true);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter shares the groupLists instance, so queryGroup only has to append to it and
        // notify.
        mRecyclerView.setAdapter(recyclerAdapter = new SimpleRecyclerAdapter<GroupList>(R.layout.item_list_unlife_chat_group)
                .setDataList(groupLists)
                .setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<GroupList>() {
                    @Override
                    public void onBindViewHolder(final int position, final GroupList model, View itemView) {
                        // A new ViewHolder is bound on every bind; setModel redraws the name and
                        // count, and shows or hides the member list from isOpen.
                        final ViewHolder viewHolder = new ViewHolder(itemView);
                        viewHolder.setModel(model);
                        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A closed group goes through queryMember, which fetches members
                                // the first time and afterwards only flips isOpen; an open group
                                // is collapsed here directly.
                                if (!model.isOpen) {
                                    queryMember(model.id, position);
                                } else {
                                    recyclerAdapter.getItem(position).isOpen = !model.isOpen;
                                    recyclerAdapter.notifyItemChanged(position);
                                }
                            }
                        });
                        // Every bind builds a new member adapter over this group's own members
                        // list, so the inner list shows whatever queryMember last stored in
                        // model.members.
                        memberAdapter = new SimpleRecyclerAdapter<GroupList.MemberList>(R.layout.item_list_unlife_chat_group_owner)
                                .setDataList(model.members)
                                .setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<GroupList.MemberList>() {
                                    @Override
                                    public void onBindViewHolder(int position, GroupList.MemberList model, View itemView) {
                                        ViewHolder.MemberViewHolder holder = new ViewHolder.MemberViewHolder(itemView);
                                        holder.setMemberModel(model);
                                    }
                                })
                                .setOnItemClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The clicked row's tag is read as its index into this
                                        // group's members.
                                        int tag = (int) v.getTag();
                                        GroupList.MemberList memberList = model.members.get(tag);
                                        // && binds tighter than ||, so this rejects a current
                                        // member in add mode, or a member whose inGroupchat is "1"
                                        // in any mode. For example, in add mode with intentUserIds
                                        // [5], tapping user 5 shows the toast and changes nothing.
                                        if (title.equals(KEY_ADD) && intentUserIds.contains(memberList.userid) || !TextUtils.isEmpty(memberList.inGroupchat) && memberList.inGroupchat.equals("1")) {
                                            showToast("当前用户已在本群中，请勿重复添加");
                                            return;
                                        } else if (title.equals(KEY_DEL) && !intentUserIds.contains(memberList.userid)) {
                                            showToast("当前用户未在本群中，不能选择");
                                            return;
                                        }
                                        // Toggle, then keep the count and id list in step: ticking
                                        // user 7 adds 1 and appends 7; unticking subtracts 1 and
                                        // removes the Long 7 as an object, not as an index.
                                        model.members.get(tag).isCheck = !memberList.isCheck;
                                        if (model.members.get(tag).isCheck) {
                                            memberNum++;
                                            userIds.add(model.members.get(tag).userid);
                                        } else {
                                            memberNum--;
                                            userIds.remove(model.members.get(tag).userid);
                                        }
                                        // position is the outer group row here, so the whole group
                                        // row is rebound to redraw its tick icons; invalidating
                                        // the menu re-runs onCreateOptionsMenu to update the
                                        // count.
                                        recyclerAdapter.notifyItemChanged(position);
                                        supportInvalidateOptionsMenu();
                                    }
                                });
                        viewHolder.rvMember.setAdapter(memberAdapter);
                    }
                }));
        queryGroup();
    }

    /**
     * 查询群
     */
    private void queryGroup() {
        GetGroupListRequest getGroupListRequest = new GetGroupListRequest();
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getGroupListRequest.url(), getGroupListRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String json, Object o) {
                // A reply that is not a JSON array is taken as a message and shown as a toast.
                if(!JsonUtils.isJsonArray(json)){
                    showToast(json);
                    return;
                }
                List<GroupList> groupLists1 = JsonUtils.getListModel(json, GroupList.class);
                // An empty or unparsable list leaves the screen unchanged.
                if (groupLists1 != null && groupLists1.size() > 0) {
                    groupLists.addAll(groupLists1);
                    recyclerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                showToast(msg);
            }
        });
    }

    private void queryMember(Long groupId, final int position) {
        GroupList item = recyclerAdapter.getItem(position);
        // Members already loaded are not fetched again; the row only toggles open or closed.
        if (item.members != null && item.members.size() > 0) {
            recyclerAdapter.getItem(position).isOpen = !item.isOpen;
            recyclerAdapter.notifyItemChanged(position);
        } else {
            MemberListRequest memberListRequest = new MemberListRequest().setGroupId(groupId);
            // Outside create mode the request also carries the group chat id from the intent (the
            // field, not the groupId parameter) as the friend id.
            if (!title.equals(KEY_CREATE)) {
                memberListRequest.setFriendid((long) this.groupId);
            }
            HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(memberListRequest.url(), memberListRequest.getBody()), new RxRetrofitCallback<String>() {
                @Override
                public void onSuccess(String json, Object o) {
                    if (!JsonUtils.isJsonArray(json)){
                        showToast(json);
                        return;
                    }
                    List<GroupList.MemberList> groupLists = JsonUtils.getListModel(json, GroupList.MemberList.class);
                    if (groupLists != null && groupLists.size() > 0) {
                        GroupList item = recyclerAdapter.getItem(position);
                        // The group opens only when a non-empty list arrives; its number is reset
                        // to the fetched count and the list is stored on the model, where the next
                        // bind picks it up.
                        recyclerAdapter.getItem(position).isOpen = !item.isOpen;
                        if (title.equals(KEY_ADD)) {
                            supportInvalidateOptionsMenu();
                        }
                        recyclerAdapter.getItem(position).number = groupLists.size();
                        recyclerAdapter.getItem(position).members = groupLists;
                        recyclerAdapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onFailure(int statusCode, String msg) {
                    showToast(msg);
                }
            });
        }
    }

    //0是试试可点的 1是不可点的
    static class ViewHolder {
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rvMember)
        RecyclerView rvMember;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.tvNum)
        TextView tvNum;

        private Context mContext;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.mContext = itemView.getContext();
        }

        public void setModel(GroupList model) {
            // With nested scrolling off, the inner member list scrolls along with the outer list.
            rvMember.setNestedScrollingEnabled(false);
            tvName.setText(model.name);
            tvNum.setText(String.valueOf(model.number));
            rvMember.setVisibility(model.isOpen ? View.VISIBLE : View.GONE);
            rvMember.setLayoutManager(new LinearLayoutManager(rvMember.getContext()));
        }

        static class MemberViewHolder {
            @BindView(R.id.ivCheck)
            AppCompatImageView ivCheck;
            @BindView(R.id.tvMemberName)
            AppCompatTextView tvMemberName;
            @BindView(R.id.avater)
            CircleImageView avater;

            MemberViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }


            public void setMemberModel(GroupList.MemberList model) {
                tvMemberName.setText(model.note);
                // A member whose inGroupchat is "1" always gets the not-selectable icon, whatever
                // isCheck says; others show ticked or unticked.
                if (!TextUtils.isEmpty(model.inGroupchat) && model.inGroupchat.equals("1")) {
                    ivCheck.setImageResource(R.mipmap.icon_no_selected);
                } else {
                    ivCheck.setImageResource(model.isCheck ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
                }
                avater.setVisibility(View.VISIBLE);
                ImageUtils.displayDefaultSex(avater.getContext(), model.headImgUrl, avater, model.sex + "");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // Runs again after every supportInvalidateOptionsMenu; with 3 ticked members the single
        // item reads 完成(3), and with none it reads 完成.
        if (memberNum > 0) {
            menu.getItem(0).setTitle("完成" + "(" + memberNum + ")");
        } else {
            menu.getItem(0).setTitle("完成");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The mode picks the request the menu item fires; any mode other than add or delete counts
        // as create.
        if (title.equals(KEY_ADD)) {
            addGroupMember();
        } else if (title.equals(KEY_DEL)) {
            delGroupMember();
        } else {
            createGroupChat();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 创建群聊
     */
    private void createGroupChat() {
        // Creating needs at least one ticked user; otherwise nothing is sent.
        if (userIds.size() <= 0) {
            showToast("请选择群聊好友");
            return;
        }
        CreateGroupChatRequest createGroupChatRequest = new CreateGroupChatRequest().setUserIds(userIds);
        HttpUtil.startRetrofitCall(mActivity, true, SysApplication.getApiService().doPost(createGroupChatRequest.url(), createGroupChatRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String json, Object o) {
                // On success the server's reply text is shown and the screen closes through back
                // navigation.
                showToast(json);
                onBackPressed();
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 添加群成员
     */
    private void addGroupMember() {
        // Sends the ticked ids with the group chat id from the intent; on success the reply is
        // shown and the activity finishes.
        AddGroupMemberRequest addGroupMemberRequest = new AddGroupMemberRequest().setGroupchatid(groupId).setUserids(userIds);
        HttpUtil.startRetrofitCall(mActivity, true, SysApplication.getApiService().doPost(addGroupMemberRequest.url(), addGroupMemberRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String json, Object o) {
                showToast(json);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 删除群成员
     */
    private void delGroupMember() {
        // Sends the ticked ids for removal from the group chat given in the intent; on success the
        // reply is shown and the activity finishes.
        DelGroupMemberRequest delGroupMemberRequest = new DelGroupMemberRequest().setGroupchatid(groupId).setUserids(userIds);
        HttpUtil.startRetrofitCall(mActivity, true, SysApplication.getApiService().doPost(delGroupMemberRequest.url(), delGroupMemberRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String json, Object o) {
                showToast(json);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                showToast(msg);
            }
        });
    }

}
