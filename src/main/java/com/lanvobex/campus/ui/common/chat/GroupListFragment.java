/*
 * Shows the user's group chats in a pull-to-refresh list filled from a server request.
 * onViewCreated binds the views, wires the refresh listener and row adapter, and subscribes to
 * RxBus notification events. queryGroupChat posts the request and replaces the adapter's data; it
 * runs on every resume, on each pull-down, and when a type 5 notification arrives. Tapping a row
 * opens ChatGroupActivity with the whole item, while tapping its picture opens GroupInfoActivity
 * with only the group id. Response callbacks check smartRefreshLayout for null because unbinding
 * in onDestroyView clears the bound fields.
 */
package com.lanvobex.campus.ui.common.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.bean.GroupChatList;
import com.lanvobex.campus.ui.common.chat.bean.event.ApplyNotificEvent;
import com.lanvobex.campus.ui.common.chat.bean.request.GetGroupChatListRequest;
import com.lanvobex.campus.ui.common.chat.group.AddGroupActivity;
import com.lanvobex.campus.ui.common.chat.group.GroupInfoActivity;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GroupListFragment extends BaseFragment {

    @BindView(R.id.tvAddGroup)
    TextView tvAddGroup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private SimpleRecyclerAdapter<GroupChatList> recyclerAdapter;
    /**
     * Empty list handed to the adapter before the first response; later loads pass fresh lists to
     * setDataList instead of filling this one.
     */
    private List<GroupChatList> groupChatLists = new ArrayList<>();

    /**
     * Holds the RxBus subscription; created in onViewCreated and disposed in onDetach.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which nulls the bound view
     * fields.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unlife_chat_group_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is touched, since the fields are null until binding.
        unbinder = ButterKnife.bind(this, view);
        mCompositeDisposable = new CompositeDisposable();
        // Load-more is off; each refresh reloads the complete list.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryGroupChat();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.default_line_color), 1));
        recyclerAdapter = new SimpleRecyclerAdapter<GroupChatList>(R.layout.item_list_unlife_chat_group_list)
                .setDataList(groupChatLists)
                .setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<GroupChatList>() {
                                           @Override
                                           public void onBindViewHolder(final int position, GroupChatList list, View itemView) {
                                               TextView tvGroupChatName = ButterKnife.findById(itemView, R.id.tvGroupChatName);
                                               // A null or empty name shows as blank text.
                                               tvGroupChatName.setText(TextUtils.isEmpty(list.name) ? "" : list.name);
                                               itemView.findViewById(R.id.ivGroupPic).setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       // Only the group id is passed, under "key.group.id".
                                                       startActivity(new Intent(mActivity, GroupInfoActivity.class)
                                                               .putExtra("key.group.id", recyclerAdapter.getItem(position).id));
                                                   }
                                               });

                                           }
                                       }
                ).setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position is read back from the clicked view's tag and cast to
                        // int.
                        int position = (int) v.getTag();
                        GroupChatList item = recyclerAdapter.getItem(position);
                        // The whole GroupChatList is put as an extra under "key.member.id", so it
                        // has to be Serializable or Parcelable for this putExtra call to compile.
                        startActivity(new Intent(mActivity, ChatGroupActivity.class)
                                .putExtra("key.member.id", item));
                    }
                });
        recyclerView.setAdapter(recyclerAdapter);
        // Every ApplyNotificEvent is logged, but only notificType 5 triggers a reload.
        Disposable disposable = RxBus.getInstance().toObservable(ApplyNotificEvent.class).subscribe(new Consumer<ApplyNotificEvent>() {
            @Override
            public void accept(ApplyNotificEvent applyNotificEvent) throws Exception {
                LogUtil.e("监听到通知消息" + applyNotificEvent.notificType);
                if (applyNotificEvent.notificType == 5)
                    queryGroupChat();
            }
        });
        // Added to the composite so that onDetach ends it.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Posts a GetGroupChatListRequest and, on any outcome, stops the refresh spinner before
     * updating the list or showing a toast.
     */
    private void queryGroupChat() {
        GetGroupChatListRequest request = new GetGroupChatListRequest();
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String model, Object tag) {
                // A response that arrives after onDestroyView finds the bound view nulled and is
                // dropped.
                if (smartRefreshLayout == null) return;
                // A body that is not a JSON array is treated as a server message and shown as a
                // toast; the current list is left as it was.
                if (!JsonUtils.isJsonArray(model)) {
                    smartRefreshLayout.finishRefresh();
                    showToast(model);
                    return;
                }
                List<GroupChatList> listModel = JsonUtils.getListModel(model, GroupChatList.class);
                smartRefreshLayout.finishRefresh();
                // A null or empty result installs a new empty list, so groups from an earlier load
                // are cleared instead of lingering.
                if (listModel != null && listModel.size() > 0) {
                    recyclerAdapter.setDataList(listModel);
                } else {
                    recyclerAdapter.setDataList(new ArrayList<GroupChatList>());
                }
            }

            @Override
            public void onFailure(int agreement_no, String msg) {
                // Same guard as onSuccess: a failure after the view is gone is ignored.
                if (smartRefreshLayout == null) return;
                smartRefreshLayout.finishRefresh();
                showToast(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls tvAddGroup, recyclerView and smartRefreshLayout, which the callback guards rely
        // on.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ends the RxBus subscription so later events no longer trigger reloads.
        mCompositeDisposable.dispose();//解除订阅
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, which includes returning from the activities this fragment
        // starts.
        queryGroupChat();
    }

    @OnClick(R.id.tvAddGroup)
    public void onViewClicked() {
        // Opens AddGroupActivity with a fixed label under "key.intent.type".
        startActivity(new Intent(mActivity, AddGroupActivity.class).putExtra("key.intent.type", "选择联系人"));
    }
}
