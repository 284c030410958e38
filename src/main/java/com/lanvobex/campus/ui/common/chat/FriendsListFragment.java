/*
 * Shows the user's contact groups as an expandable list whose row 0 is always a friend-request
 * row. A pull-to-refresh, triggered once automatically at start, runs queryGroup: it reloads the
 * groups, puts the request row first, and then fills row 0 through queryMember(null, 0). Tapping a
 * closed group row runs queryMember, which opens the row with cached members or fetches them
 * first; tapping an open row just collapses it. RxBus events from other screens start the same
 * reload. Loading request entries posts a ShowRedContactsEvent saying whether any entry can still
 * be answered.
 */
package com.lanvobex.campus.ui.common.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.GetGroupListRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.GroupList;
import com.lanvobex.campus.ui.common.chat.bean.event.ApplyNotificEvent;
import com.lanvobex.campus.ui.common.chat.bean.event.GroupMemberChangeEvent;
import com.lanvobex.campus.ui.common.chat.bean.event.ShowRedContactsEvent;
import com.lanvobex.campus.ui.common.chat.bean.request.GetApplyListRequest;
import com.lanvobex.campus.ui.common.chat.bean.request.MemberListRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class FriendsListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;

    /**
     * Holds the RxBus subscriptions made in initView. onDestroyView clears it so no event can
     * trigger a reload once the views are gone.
     */
    private CompositeDisposable mCompositeDisposable;

    private final int ITEM_TYPE_GROUP = 1;
    private final int ITEM_TYPE_CHILD = 2;
    private SimpleRecyclerAdapter<GroupList> recyclerAdapter;
    /**
     * The same list object is handed to the adapter, so it must only be changed in place
     * (clear/add) followed by a notify call, never reassigned.
     */
    private List<GroupList> groupLists = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unlife_chat_fiends_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initView, which uses mRecyclerView and smartRefreshLayout at
        // once.
        unbinder = ButterKnife.bind(this, view);
        mCompositeDisposable = new CompositeDisposable();
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The bind callback creates a new ViewHolder on every bind, and each holder rebuilds its
        // row, including its inner member list, from the bean's current state.
        recyclerAdapter = new SimpleRecyclerAdapter<GroupList>(R.layout.item_list_unlife_chat_group)
                .setDataList(groupLists)
                .setOnBindViewListener((position, bean, view) -> {
                    ViewHolder holder = new ViewHolder(view);
                    holder.setModel(bean);
                    holder.llItem.setOnClickListener(view1 -> {
                        // A closed row goes through queryMember, which either opens it from cache
                        // or loads its members first. An open row collapses locally with no
                        // request: tapping the open row at position 3 sets isOpen false and
                        // redraws item 3 with its members hidden.
                        if (!bean.isOpen) queryMember(bean.id, position);
                        else {
                            recyclerAdapter.getItem(position).isOpen = !bean.isOpen;
                            recyclerAdapter.notifyItemChanged(position);
                        }
                    });
                });
        mRecyclerView.setAdapter(recyclerAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryGroup();
            }
        });
        smartRefreshLayout.setEnableLoadmore(false);
        // autoRefresh fires onRefresh, so the first queryGroup runs without the user pulling down.
        smartRefreshLayout.autoRefresh();
        // Both events reload the whole list when their flag is set, which resets every row to the
        // state the server sends.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(ApplyNotificEvent.class)
                .subscribe(event -> {
                    if (event.isRefresh) {
                        queryGroup();
                    }
                }));
        mCompositeDisposable.add(RxBus.getInstance().toObservable(GroupMemberChangeEvent.class)
                .subscribe(groupMemberChangeEvent -> {
                    if (groupMemberChangeEvent.refresh) queryGroup();
                }));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    //查询联系人分组列表
    private void queryGroup() {
        GetGroupListRequest request = new GetGroupListRequest();
        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String data, Object o) {
                        // The spinner is stopped on both success and failure so the refresh layout
                        // never stays stuck.
                        smartRefreshLayout.finishRefresh();
                        // The list is cleared before the format check, so a non-array reply leaves
                        // an empty list and shows the reply text as a toast.
                        groupLists.clear();
                        if (!JsonUtils.isJsonArray(data)) {
                            recyclerAdapter.notifyDataSetChanged();
                            showToast(data);
                            return;
                        }
                        List<GroupList> datas = JsonUtils.getListModel(data, GroupList.class);
                        // The request row is always inserted first, even when the server sends no
                        // groups. queryMember(null, 0) below relies on that position.
                        groupLists.add(new GroupList("好友申请", 0, null, false, false));
                        if (datas != null && datas.size() > 0) {
                            groupLists.addAll(datas);
                        }
                        recyclerAdapter.notifyDataSetChanged();
                        // Fills row 0 with pending friend requests right after the group list is
                        // shown.
                        queryMember(null, 0);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        smartRefreshLayout.finishRefresh();
                        showToast(msg);
                    }
                });
    }

    //查询分组成员列表，groupId为空时查询好友申请列表
    private void queryMember(Long groupId, final int position) {
        // Read when the call is made, so position must be a valid index in the current list.
        GroupList dataInfo = recyclerAdapter.getItem(position);//拿到当前选中的分组
        if (groupId != null) {//展开数据
            // Cached members make this a plain toggle with no request. It is reached from a closed
            // row, so in practice it reopens the row.
            if (dataInfo.members != null && dataInfo.members.size() > 0) {
                recyclerAdapter.getItem(position).isOpen = !dataInfo.isOpen;
                recyclerAdapter.notifyItemChanged(position);
                return;
            }
            final MemberListRequest memberListRequest = new MemberListRequest();
            memberListRequest.setGroupId(groupId);
            HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(memberListRequest.url(), memberListRequest.getBody()),
                    new RxRetrofitCallback<String>() {
                        @Override
                        public void onSuccess(String data, Object o) {
                            // A non-array reply shows its text and also posts a false
                            // ShowRedContactsEvent, which clears the indicator even though this
                            // was a group request.
                            if (!JsonUtils.isJsonArray(data)) {
                                showToast(data);
                                RxBus.getInstance().post(new ShowRedContactsEvent(false));
                                return;
                            }
                            List<GroupList.MemberList> memberLists = JsonUtils.getListModel(data, GroupList.MemberList.class);
                            // An empty member list leaves the row closed and does not redraw it,
                            // so tapping an empty group appears to do nothing.
                            if (memberLists != null && memberLists.size() > 0) {
                                // The tapped row is updated and redrawn at its current index, if
                                // it is still in the list.
                                dataInfo.isOpen = !dataInfo.isOpen;
                                dataInfo.members = memberLists;
                                int index = groupLists.indexOf(dataInfo);
                                if (index >= 0) recyclerAdapter.notifyItemChanged(index);
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            showToast(msg);
                        }
                    });
        } else {
            // A null groupId means the request entries are loaded. The result goes into the row at
            // position, which queryGroup always passes as 0.
            GetApplyListRequest request = new GetApplyListRequest();
            HttpUtil.startRetrofitCall(mActivity, false,
                    SysApplication.getApiService().doPost(request.url(), request.getBody()),
                    new RxRetrofitCallback<String>() {
                        @Override
                        public void onSuccess(String data, Object o) {
                            if (!JsonUtils.isJsonArray(data)) {
                                showToast(data);
                                return;
                            }
                            List<GroupList.MemberApplyList> memberApplyLists = JsonUtils.getListModel(data, GroupList.MemberApplyList.class);
                            // With no entries, the row is not updated and no red-dot event is
                            // posted, so any earlier indicator state stays as it was.
                            if (memberApplyLists != null && memberApplyLists.size() > 0) {
                                boolean hadApply = false;
                                // Unlike the member branch, this uses position directly rather
                                // than looking the row up again.
                                final GroupList dataInfo1 = recyclerAdapter.getItem(position);
                                recyclerAdapter.getItem(position).isOpen = !dataInfo1.isOpen;
                                recyclerAdapter.getItem(position).memberLists = memberApplyLists;
                                // The row's counter shows the number of entries, so three entries
                                // make tvNum read "3".
                                recyclerAdapter.getItem(position).number = memberApplyLists.size();
                                recyclerAdapter.notifyItemChanged(position);
                                // hadApply becomes true if any entry has type 2, the type that
                                // shows tvApplyType and can be opened. Types [1, 2] give true; [1,
                                // 1] give false.
                                for (GroupList.MemberApplyList member : memberApplyLists) {
                                    if (member.type == 2) hadApply = true;
                                }
                                RxBus.getInstance().post(new ShowRedContactsEvent(hadApply));
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            showToast(msg);
                        }
                    });
        }

    }

    //注销界面
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeDisposable != null) {
            // Disposing the subscriptions keeps events posted after the view is gone from calling
            // queryGroup on destroyed views.
            mCompositeDisposable.clear();
        }
    }

    /**
     * Built anew on every bind of a group row. It sets the arrow, name, counter and inner list
     * from one GroupList.
     */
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
        /**
         * Used to start the detail activities from inner-row clicks.
         */
        private Context mContext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        public void setModel(GroupList bean) {
            rvMember.setNestedScrollingEnabled(false);
            tvName.setText(bean.name);
            tvNum.setText(String.valueOf(bean.number));
            // Open rows show the inner list and a down arrow; closed rows hide it and show a right
            // arrow.
            rvMember.setVisibility(bean.isOpen ? View.VISIBLE : View.GONE);
            ivArrow.setImageResource(bean.isOpen ?
                    R.drawable.icon_arrow_down : R.drawable.icon_arrow_right);
            rvMember.setLayoutManager(new LinearLayoutManager(rvMember.getContext()));
            // A non-null id marks a real group whose members are listed. The null-id row instead
            // lists friend-request entries with their own click rules.
            if (bean.id != null) {
                SimpleRecyclerAdapter<GroupList.MemberList> memberAdapter = new SimpleRecyclerAdapter<GroupList.MemberList>(R.layout.item_list_unlife_chat_friends_child)
                        .setDataList(bean.members != null ? bean.members : new ArrayList<>())
                        .setOnBindViewListener((position1, bean1, view) -> {
                            MemberViewHolder holder = new MemberViewHolder(view);
                            holder.setMemberModel(bean1);
                        })
                        .setOnItemClickListener(view -> {
                            // The clicked view's tag is read as an Integer row index into
                            // bean.members, which must still be the list the adapter shows.
                            int position = (Integer) view.getTag();
                            mContext.startActivity(new Intent(mContext, FriendsInfoActivity.class)
                                    .putExtra("key.member.id", bean.members.get(position).userid));
                        });
                rvMember.setAdapter(memberAdapter);
            } else {
                SimpleRecyclerAdapter<GroupList.MemberApplyList> memberAdapter2 = new SimpleRecyclerAdapter<GroupList.MemberApplyList>(R.layout.item_list_unlife_chat_friends_child)
                        .setDataList(bean.memberLists != null ? bean.memberLists : new ArrayList<>())
                        .setOnBindViewListener((position1, bean1, view) -> {
                            MemberViewHolder holder = new MemberViewHolder(view);
                            holder.setMemberApplyModel(bean1);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    // Only type-2 entries open FriendsApplyActivity, with is.apply
                                    // false and both the user id and the request id. Taps on other
                                    // entries do nothing.
                                    if (bean1.type == 2) {
                                        mContext.startActivity(new Intent(mContext, FriendsApplyActivity.class)
                                                .putExtra("is.apply", false)
                                                .putExtra("key.member.id", bean1.userid)
                                                .putExtra("key.apply.id", bean1.id));
                                    }
                                }
                            });
                        });

                rvMember.setAdapter(memberAdapter2);
            }
        }

        static class MemberViewHolder {
            @BindView(R.id.ivMsgAtaver)
            CircleImageView ivMsgAtaver;
            @BindView(R.id.tvChildType)
            TextView tvChildType;
            @BindView(R.id.tvApplyType)
            TextView tvApplyType;
            @BindView(R.id.tvChildName)
            TextView tvChildName;
            @BindView(R.id.tvChildContent)
            TextView tvChildContent;

            MemberViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            public void setMemberApplyModel(GroupList.MemberApplyList bean) {
                ImageUtils.displayCircle(ivMsgAtaver.getContext(),
                        bean.headImgUrl,
                        ivMsgAtaver,
                        String.valueOf(bean.sex));
                tvChildName.setText(bean.name);//好友昵称
                tvChildContent.setText(TextUtils.isEmpty(bean.signature) ? "" : bean.signature);//好友个性签名
                // Type 2 shows tvApplyType. Any other type shows the fixed pending-verification
                // text in tvChildType instead.
                if (bean.type == 2) {
                    tvApplyType.setVisibility(View.VISIBLE);
                    tvChildType.setVisibility(View.GONE);
                } else {
                    tvChildType.setText("等待验证");
                    tvChildType.setVisibility(View.VISIBLE);
                    tvApplyType.setVisibility(View.GONE);
                }
            }

            public void setMemberModel(GroupList.MemberList bean) {
                ImageUtils.displayCircle(ivMsgAtaver.getContext(),
                        bean.headImgUrl,
                        ivMsgAtaver,
                        String.valueOf(bean.sex));
                // Member rows show the note field as the display name, where request rows show
                // name.
                tvChildName.setText(bean.note);//好友昵称
                tvChildContent.setText(TextUtils.isEmpty(bean.signature) ? "" : bean.signature);//好友个性签名
                // Both type labels are hidden because plain members carry no request state.
                tvChildType.setVisibility(View.GONE);
                tvApplyType.setVisibility(View.GONE);
            }

            public void onClick(View.OnClickListener listener) {
                tvApplyType.setOnClickListener(listener);
                ivMsgAtaver.setOnClickListener(listener);
            }
        }
    }
}
