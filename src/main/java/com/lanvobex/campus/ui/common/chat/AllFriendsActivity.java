/*
 * Lists the user's friend groups and lets the user pick a member from them. queryGroup fills
 * groupAdapter. bindGroup gives each row its own nested member list and a header click that loads
 * members on the first tap (queryMember) and toggles the open state after that. The GroupList
 * objects themselves carry the loaded members and the isOpen flag, and notifyItemChanged rebinds
 * the row after each change. Picking a member calls pick, which acts according to actionId.
 */
package com.lanvobex.campus.ui.common.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.UseridEvent;
import com.lanvobex.campus.bean.request.GetGroupListRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.bean.request.MemberListRequest;
import com.lanvobex.campus.ui.common.chat.dialog.ShareMemberPop;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a friend from all friend groups (a group opens on a tap). "actionId" says what the pick
 * does, as in SearchMemberActivity: 0 opens the profile, -1 hands the user id back (UseridEvent)
 * and closes the pickers, any other value shares that activity to the friend (ShareMemberPop).
 * The menu searches friends by name.
 */
public class AllFriendsActivity extends BaseAppCompatActivity {

    /**
     * Also handed to the search screen, so a pick made there does the same thing.
     */
    private int actionId;
    private RecyclerView recyclerView;
    /**
     * Its items are changed in place by header clicks and queryMember; replacing the data list
     * drops all loaded members and open states.
     */
    private SimpleRecyclerAdapter<GroupList> groupAdapter;

    public static void startActivity(AppCompatActivity activity, int actionId) {
        Bundle bundle = new Bundle();
        bundle.putInt("actionId", actionId);
        Utils.startIntent(activity, AllFriendsActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_recyclerview);
        setCenterTitle("选择好友");
        setEnabledNavigation(true);
        actionId = getIntent().getIntExtra("actionId", 0);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(groupAdapter = new SimpleRecyclerAdapter<GroupList>(R.layout.item_list_unlife_chat_group)
                .setOnBindViewListener((position, group, view) -> bindGroup(position, group, view)));
        queryGroup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        menu.getItem(0).setTitle("搜索");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item starts the search, whatever its id.
        SearchMemberActivity.startActivity(mActivity, actionId);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every bind and builds a fresh member adapter each time, so a rebind after
     * notifyItemChanged shows the current members and open state.
     */
    private void bindGroup(int position, GroupList group, View view) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(group.name);
        ((TextView) view.findViewById(R.id.tvNum)).setText(String.valueOf(group.number));
        ((ImageView) view.findViewById(R.id.iv_arrow)).setImageResource(group.isOpen ?
                R.drawable.icon_arrow_down : R.drawable.icon_arrow_right);
        RecyclerView rvMember = view.findViewById(R.id.rvMember);
        // Turned off so the inner list moves with the outer list instead of scrolling on its own.
        rvMember.setNestedScrollingEnabled(false);
        rvMember.setVisibility(group.isOpen ? View.VISIBLE : View.GONE);
        rvMember.setLayoutManager(new LinearLayoutManager(mActivity));
        // Members are null until loaded; an empty list keeps the nested adapter and the click
        // lookup working before then.
        List<GroupList.MemberList> members = group.members != null ? group.members : new ArrayList<>();
        // A member click reads its position from the row tag and looks it up in the same list the
        // adapter shows.
        rvMember.setAdapter(new SimpleRecyclerAdapter<GroupList.MemberList>(R.layout.item_list_unlife_chat_friends_child)
                .setDataList(members)
                .setOnBindViewListener((p, member, v) -> new FriendsListFragment.ViewHolder.MemberViewHolder(v).setMemberModel(member))
                .setOnItemClickListener(v -> pick(members.get((Integer) v.getTag()))));
        // For a group whose members are still null, the first tap sends a request, and queryMember
        // opens the group when the reply comes; later taps flip isOpen, giving open, closed, open.
        view.findViewById(R.id.llItem).setOnClickListener(v -> {
            if (group.members == null) {
                queryMember(position);
            } else {
                group.isOpen = !group.isOpen;
                groupAdapter.notifyItemChanged(position);
            }
        });
    }

    private void pick(GroupList.MemberList member) {
        if (actionId == 0) {
            startActivity(new Intent(mActivity, FriendsInfoActivity.class)
                    .putExtra("key.member.id", member.userid));
        } else if (actionId == -1) {
            // The user id goes out first; then every open search, friend or share picker finishes,
            // this screen included.
            RxBus.getInstance().post(new UseridEvent(member.userid));
            for (Activity activity : ActivityControll.activityList) {
                if (activity instanceof SearchMemberActivity || activity instanceof AllFriendsActivity
                        || activity instanceof ShareMemberActivity) {
                    activity.finish();
                }
            }
        } else {
            // The popup is centred on the list view and receives both actionId and the picked
            // member.
            new ShareMemberPop(mActivity, actionId, member).showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        }
    }

    private void queryGroup() {
        GetGroupListRequest request = new GetGroupListRequest();
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String data, Object o) {
                        // The reply must be a JSON array; anything else is shown as a message.
                        if (!JsonUtils.isJsonArray(data)) {
                            showToast(data);
                            return;
                        }
                        groupAdapter.setDataList(JsonUtils.getListModel(data, GroupList.class));
                        groupAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void queryMember(int position) {
        // Looked up before the request, so the reply fills this object and then rebinds the row at
        // the same position.
        GroupList group = groupAdapter.getItem(position);
        MemberListRequest request = new MemberListRequest();
        request.setGroupId(group.id);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String data, Object o) {
                        if (!JsonUtils.isJsonArray(data)) {
                            showToast(data);
                            return;
                        }
                        group.members = JsonUtils.getListModel(data, GroupList.MemberList.class);
                        // Opens the group at once, so the first tap both loads and expands it.
                        group.isOpen = true;
                        groupAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }
}
