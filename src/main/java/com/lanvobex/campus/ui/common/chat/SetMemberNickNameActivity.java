/*
 * Edits a friend's remark name and group. onCreate builds the group list, then fetches the
 * friend's current info. When that succeeds, the name box is filled, the friend's group id is
 * remembered, and only then is the group list fetched, so the current group can be ticked when the
 * groups arrive. Tapping a group ticks that group alone and makes it the choice. The "完成" menu
 * item checks both inputs, posts the update, broadcasts GroupMemberChangeEvent on RxBus and closes
 * the page.
 */
package com.lanvobex.campus.ui.common.chat;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.BaseListAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.GetGroupListRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.bean.MemberInfo;
import com.lanvobex.campus.ui.common.chat.bean.event.GroupMemberChangeEvent;
import com.lanvobex.campus.ui.common.chat.bean.request.GetMemberInfoRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.UpdateFriendsRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.ClearEditText;
import com.lanvobex.campus.view.DiverItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SetMemberNickNameActivity extends BaseAppCompatActivity {
    /**
     * The intent extra holding the friend's id. Both requests read it with a default of 0.
     */
    public static final String key_member_id = "key.member.id";
    @BindView(R.id.editNickName)
    ClearEditText editNickName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter is given this same list object. queryGroup's addAll followed by
     * notifyDataSetChanged is what makes the groups appear.
     */
    private List<GroupList> groupLists = new ArrayList<>();
    private BaseListAdapter<GroupList> groupAdapter;

    //从个人信息中返回的
    private Long groupId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_member_nick_name);
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        setCenterTitle("设置备注及分组");

        initView();

        queryMemberInfo();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity,
                R.color.default_line_color), 1));


        groupAdapter = new BaseListAdapter<GroupList>(R.layout.item_list_unlife_chat_choose_group, groupLists);
        groupAdapter.setOnCallBackData(new BaseListAdapter.OnCallBackData<GroupList>() {
            @Override
            public void convertView(BaseViewHolder baseViewHolder, GroupList groupList, int pos) {
                baseViewHolder.setText(R.id.tvGroupName, groupList.name);
                ((AppCompatImageView)baseViewHolder.itemView.findViewById(R.id.ivCheckGroup)).setVisibility(groupList.isOpen ? View.VISIBLE : View.INVISIBLE);
            }
        });
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                final GroupList item = groupAdapter.getItem(pos);
                // Only the tapped group stays ticked. For example, with group ids 3, 5 and 7,
                // tapping 5 ticks only 5 and sets groupId to 5.
                for (GroupList data : groupLists) {
                    if (data.id.equals(item.id)) {
                        data.isOpen = true;
                    } else {
                        data.isOpen = false;
                    }
                }
                groupId = item.id;
                groupAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(groupAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // The menu has a single text item, and its title is replaced with "完成".
        menu.getItem(0).setTitle("完成");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu selection leads here. updateFriends returns early, with a toast, when either
        // input is missing.
        updateFriends();
        return super.onOptionsItemSelected(item);
    }

    private void updateFriends() {
        String nickName = editNickName.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            showToast("请输入备注名");
            return;
        }
        // groupId is null when neither the server's info nor a tap has set it. Ids of 0 or below
        // are refused as well.
        if (groupId == null || groupId <= 0) {
            showToast("请选择分组");
            return;
        }

        UpdateFriendsRequest request = new UpdateFriendsRequest()
                .setNote(nickName)
                .setGroupid(groupId)
                .setFriendid(getIntent().getLongExtra(key_member_id, 0));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        showToast(response);
                        // After the server's reply is shown, listeners are told that group
                        // membership changed, and then the page closes.
                        RxBus.getInstance().post(new GroupMemberChangeEvent(true));
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        showToast(errMsg);
                    }
                });
    }

    private void queryMemberInfo() {
        GetMemberInfoRequest request = new GetMemberInfoRequest()
                .setMemberId(getIntent().getLongExtra(key_member_id, 0));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        // A reply that is not JSON is shown as a message. The group list is then
                        // never loaded, because queryGroup is only called on the path below.
                        if (!JsonUtils.isJson(response)) {
                            showToast(response);
                            return;
                        }
                        MemberInfo info = JsonUtils.getModel(response, MemberInfo.class);

                        editNickName.setText(info.name);
                        // Moves the cursor to the end of the pre-filled name.
                        editNickName.setSelection(editNickName.getText().toString().length());
                        groupId = info.groupid;

                        // The groups are fetched only after groupId is known, so the friend's
                        // current group can be matched below.
                        queryGroup();
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        showToast(errMsg);
                    }
                });

    }

    private void queryGroup() {
        GetGroupListRequest request = new GetGroupListRequest();
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        if (!JsonUtils.isJsonArray(response)) {
                            showToast(response);
                            return;
                        }
                        List<GroupList> datas = JsonUtils.getListModel(response, GroupList.class);
                        if (datas != null && datas.size() > 0) {
                            groupLists.addAll(datas);
                            // Long.equals compares values. For example, if info.groupid is 5 and
                            // the groups have ids 3, 5 and 7, only group 5 is ticked.
                            if (groupId != null) {
                                for (GroupList bean : groupLists) {
                                    if (bean.id.equals(groupId)) {
                                        bean.isOpen = true;
                                    }
                                }
                            }
                            groupAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        showToast(errMsg);
                    }
                });
    }
}
