/*
 * Shows a paged, pull-to-refresh list of member records for one user, and lets the viewer change
 * the follow state of each row. newInstance stores the user id and type as arguments, and
 * onViewCreated reads them back before initView wires the adapter, the refresh layout and an RxBus
 * subscription. queryData posts a paged request and either replaces the list (page 1) or appends
 * to it, moving page forward only while records remain. A row's follow button calls
 * changeFollowStatus, which posts a DynamicStatusEvent. This fragment's own subscription then
 * either reloads from page 1 or just redraws the rows, depending on the isRefresh flag that call
 * left.
 */
package com.lanvobex.campus.ui.student.dynamic.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.bean.FollowFans;
import com.lanvobex.campus.ui.student.dynamic.bean.event.DynamicStatusEvent;
import com.lanvobex.campus.ui.student.dynamic.bean.request.AttentionRequest;
import com.lanvobex.campus.ui.student.dynamic.bean.request.FollowFansListRequest;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class FansMemberFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private String                           userId;
    private int                              userType;
    private Disposable                       disposable;
    /**
     * Rows use the item_list_follow_fans layout and are filled by the bind listener set in
     * initView.
     */
    private SimpleRecyclerAdapter<FollowFans.RecordsBean> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_follow_fans);
    /**
     * Next page to request, starting at 1. A refresh resets it to 1, and it moves forward only in
     * queryData's success path.
     */
    private int                              page = 1;
    /**
     * Written by changeFollowStatus. When true, the next DynamicStatusEvent reloads from page 1;
     * when false, it only redraws rows whose record was edited in place.
     */
    private boolean                          isRefresh;
    Unbinder unbinder;

    /**
     * The arguments survive recreation of the fragment, and onViewCreated reads them back under
     * the same keys.
     */
    public static FansMemberFragment newInstance(String userId, int userType) {

        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("userType", userType);
        FansMemberFragment fragment = new FansMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_refresh_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments initView is skipped, so no adapter, listener or bus subscription is
        // set up.
        if (getArguments() == null)
            return;
        userId = getArguments().getString("userId");
        userType = getArguments().getInt("userType", 0);
        initView();
    }

    private void initView() {
        // Every bind wraps the row in a new ViewHolder. The click handler captures the adapter
        // position at bind time and passes it to changeFollowStatus.
        listAdapter.setOnBindViewListener((position, record, itemView) -> {
            ViewHolder holder = new ViewHolder(itemView);
            holder.setModel(record);
            holder.follow.setOnClickListener(view -> changeFollowStatus(position));
        });
        // Pull-to-refresh restarts at page 1 so the success handler replaces the list. Load-more
        // requests whatever page the last successful response left.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            queryData();
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> queryData());
        smartRefreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.default_line_color), DensityUtils.dp2px(1.0F)));
        recyclerView.setAdapter(listAdapter);
        // Receives every DynamicStatusEvent on the bus, including the ones changeFollowStatus
        // posts, and branches on the isRefresh value set by the last follow change.
        disposable = RxBus.getInstance().toObservable(DynamicStatusEvent.class).subscribe(dynamicStatusEvent -> {
            if (isRefresh) {
                page = 1;
                queryData();
            } else {
                listAdapter.notifyDataSetChanged();
            }
        });
        queryData();
    }

    private void queryData() {
        // The page is captured so the callback judges the response by the page that was requested,
        // even if a refresh resets page before it returns.
        final int requestPage = page;
        FollowFansListRequest request = new FollowFansListRequest().setUserId(userId).setUserType(userType).setPageNumber(requestPage);
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object extra) {
                // The response can arrive after onDestroyView has unbound the views and set this
                // field to null. In that case the result is dropped.
                if (smartRefreshLayout == null)
                    return;
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (JsonUtils.isJson(response)) {
                    FollowFans model = JsonUtils.getModel(response, FollowFans.class);
                    if (model != null) {
                        // Page 1 replaces the list, with an empty list when no records come back.
                        // Later pages append, and an empty later page leaves the list unchanged.
                        if (model.records != null && model.records.size() > 0) {
                            if (requestPage == 1) {
                                listAdapter.setDataList(model.records);
                            } else {
                                listAdapter.addDataList(model.records);
                            }
                        } else {
                            if (requestPage == 1)
                                listAdapter.setDataList(new ArrayList<>());
                        }
                        // Paging assumes 10 records per page. With a total of 25, page 2 gives 20,
                        // which is not above 25, so page becomes 3. Page 3 gives 30, which is
                        // above 25, so load-more is closed and page stays at 3. A page-1 total of
                        // 0 closes it at once.
                        if (requestPage == 1 && model.total == 0) {
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        } else if (requestPage * 10 > model.total) {
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        } else {
                            page = requestPage + 1;
                            smartRefreshLayout.resetNoMoreData();
                        }
                    }
                } else {
                    // A body that is not JSON is shown to the user as it is.
                    showToast(response);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The null check covers only the views; the message is shown either way.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();
                }
                showToast(message);
            }
        });
    }

    private void changeFollowStatus(int position) {
        final FollowFans.RecordsBean record = listAdapter.getItem(position);
        // The record's user type is mapped for the request: type 3 is sent as 2, and any other
        // type as 1.
        AttentionRequest request = new AttentionRequest().setUserId("" + listAdapter.getItem(position).userId).setUserType(listAdapter.getItem(position).userType == 3 ? 2 : 1);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object extra) {
                if (JsonUtils.isJson(response)) {
                    // The event carries the row's userId and a follow value taken from flag: 0
                    // gives 2, and any other value gives 1.
                    int flag = JsonUtils.getInt(response, "flag");
                    DynamicStatusEvent event = new DynamicStatusEvent(6);
                    if (flag == 0) {
                        event.follow = 2;
                    } else {
                        event.follow = 1;
                    }
                    event.userId = record.userId;
                    // For request type 1 the new status is written into the record and a redraw is
                    // enough. Status 0 and 1 both give button 0, 2 gives 2, 3 gives 1, and any
                    // other status leaves button as it was. Request type 2 sets isRefresh instead,
                    // so the list reloads.
                    if (request.userType == 1) {
                        isRefresh = false;
                        switch (JsonUtils.getInt(response, "status")) {
                            case 0:
                                record.button = 0;
                                break;
                            case 1:
                                record.button = 0;
                                break;
                            case 2:
                                record.button = 2;
                                break;
                            case 3:
                                record.button = 1;
                                break;
                        }
                    } else {
                        isRefresh = true;
                    }
                    // Posting comes last, so the subscriber already sees the updated isRefresh and
                    // record when the event arrives.
                    RxBus.getInstance().post(event);
                }
            }

            // Failures are ignored: the row keeps its old button and no event is posted.
            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * Disposing stops bus events from reaching a list whose views are gone. unbind then nulls the
     * bound views, which the queryData callbacks check for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposable.dispose();
        unbinder.unbind();
    }

    /**
     * A new holder is built on every bind, so it keeps nothing but the row's view references.
     */
    static class ViewHolder {
        @BindView(R.id.ivAvater)
        CircleImageView ivAvater;
        @BindView(R.id.tvMemberName)
        AppCompatTextView tvMemberName;
        @BindView(R.id.tvMemberSign)
        AppCompatTextView tvMemberSign;
        @BindView(R.id.follow)
        AppCompatTextView follow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setModel(FollowFans.RecordsBean record) {
            ImageUtils.displayDefaultSex(ivAvater.getContext(), record.headImgUrl, ivAvater, record.sex);
            tvMemberName.setText(record.name);
            tvMemberSign.setText(record.signature);
            changeFollow(record.button);
        }

        /**
         * Labels: 0 means follow, 1 means mutual follow, 2 means already followed. Any other value
         * leaves the text as it was. Only state 1 gets dark gray text on the gray background;
         * every other value gets the red-toned style.
         */
        void changeFollow(int status) {
            switch (status) {
                case 0:
                    follow.setText("关注");
                    break;
                case 1:
                    follow.setText("互相关注");
                    break;
                case 2:
                    follow.setText("已关注");
                    break;
            }
            follow.setTextColor(status == 1 ? 0xFF383838 : 0xFFFF5358);
            follow.setBackgroundResource(status == 1 ? R.drawable.bg_shape_circle_gray : R.drawable.bg_shape_circle);
        }
    }
}
