/*
 * Shows a paged list of the members a user follows, each row with an avatar, a name, a signature
 * and a follow button. The user id comes from the fragment arguments. queryData runs from the
 * refresh layout's refresh and load-more callbacks, and its paging treats ten records as one page.
 * Each bound row gets a ViewHolder whose button calls changeFollowStatus for that row's position.
 * That call sends a follow toggle to the server, sets the row's button state from the reply,
 * redraws the row and posts a DynamicStatusEvent on RxBus. maps keeps the button state each row
 * had when it was loaded, and the toggle reads it back for type-2 requests.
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
import com.lanvobex.campus.ui.student.dynamic.bean.request.FollowListRequest;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 关注成员列表
 */

public class FollowMemberFragment extends BaseFragment {
    /**
     * Rows are RecordsBean items; a row's position here is also its key in maps and the value
     * passed to changeFollowStatus.
     */
    private SimpleRecyclerAdapter<FollowFans.RecordsBean> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_follow_fans);
    /**
     * Next page to request: set back to 1 on refresh, and raised only after a successful reply
     * that leaves more records to fetch.
     */
    private int page = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private String userId;
    private int userType;
    private Disposable disposable;

    // list position -> follow button state as originally loaded
    private Map<Integer, Integer> maps = new HashMap<>();

    Unbinder unbinder;

    /**
     * Puts userId and userType into the fragment arguments so they survive fragment re-creation;
     * onViewCreated reads them back.
     */
    public static FollowMemberFragment newInstance(String userId, int userType) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("userType", userType);
        FollowMemberFragment fragment = new FollowMemberFragment();
        fragment.setArguments(bundle);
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
        // Without arguments the fragment stops here, with no list setup and no loading.
        if (getArguments()==null)
            return;
        userId = getArguments().getString("userId");
        userType = getArguments().getInt("userType",0);
        initView();
    }

    private void initView() {
        // Runs for each row bind: a new ViewHolder binds the row's views, fills them from the
        // model, and ties the button to the position of this bind.
        listAdapter.setOnBindViewListener((position, model, view) -> {
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.setModel(model);
            viewHolder.follow.setOnClickListener(v -> changeFollowStatus(position));
        });
        // Pull-to-refresh restarts at page 1; load-more keeps the page value that the last
        // successful reply set.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            queryData();
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> queryData());
        smartRefreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.default_line_color), DensityUtils.dp2px(1)));
        recyclerView.setAdapter(listAdapter);

        disposable = RxBus.getInstance()
                .toObservable(DynamicStatusEvent.class)
                .subscribe(dynamicStatusEvent -> {

                });

        queryData();
    }

    private void queryData() {
        FollowListRequest followListRequest = new FollowListRequest()
                .setUserId(userId)
                .setPageNumber(page);
        // Captured so that the reply can be checked against the page field when it arrives.
        final int requestPage = page;

        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(followListRequest.url(),
                        followListRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String t, Object id) {
                        if (smartRefreshLayout == null)
                            return;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        // The indicators are stopped first. Then the reply is dropped if page has
                        // changed since the call, for example when a refresh set page back to 1
                        // while a page-2 request was still pending.
                        if (requestPage != page)
                            return;
                        if (JsonUtils.isJson(t)) {
                            FollowFans followFans = JsonUtils.getModel(t, FollowFans.class);
                            if (followFans != null) {
                                if (followFans.records != null && followFans.records.size() > 0) {
                                    // Page 1 replaces the rows and rebuilds maps from key 0. Later
                                    // pages key their states from the item count before appending,
                                    // so with 10 rows loaded, a 3-record page lands at keys 10, 11
                                    // and 12.
                                    if (page == 1) {
                                        maps.clear();
                                        listAdapter.setDataList(followFans.records);
                                        for (int i = 0; i < followFans.records.size(); i++) {
                                            maps.put(i, followFans.records.get(i).button);
                                        }
                                    } else {
                                        int offset = listAdapter.getItemCount();
                                        for (int i = 0; i < followFans.records.size(); i++) {
                                            maps.put(offset + i, followFans.records.get(i).button);
                                        }
                                        listAdapter.addDataList(followFans.records);
                                    }
                                } else {
                                    // An empty first page clears the list; an empty later page
                                    // leaves the list as it is.
                                    if (page == 1)
                                        listAdapter.setDataList(new ArrayList<>());
                                }
                                // With total 25: page 1 gives 10 ≤ 25, so page becomes 2; page 2
                                // gives 20 ≤ 25, so page becomes 3; page 3 gives 30 > 25, and
                                // load-more is closed.
                                if (page == 1 && followFans.total == 0) {
                                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                } else if (page * 10 > followFans.total) {
                                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                                } else {
                                    page++;
                                    smartRefreshLayout.resetNoMoreData();
                                }
                            }
                        } else {
                            // A reply that is not JSON is shown to the user as text.
                            showToast(t);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The view may be gone by the time the reply arrives, so the layout is
                        // checked before use; the toast is shown either way.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadmore();
                        }
                        showToast(msg);
                    }
                });
    }


    /**
     * Toggles following for the row at position. Member type 3 is sent as type 2, and any other
     * type as type 1. The reply's flag and, for type 1, its status decide the new button value.
     */
    private void changeFollowStatus(int position) {
        AttentionRequest attentionRequest = new AttentionRequest()
                .setUserId("" + listAdapter.getItem(position).userId)
                .setUserType(listAdapter.getItem(position).userType == 3 ? 2 : 1);

        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService()
                        .doPost(attentionRequest.url(), attentionRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String t, Object id) {
                        if (JsonUtils.isJson(t)) {
                            int flag = JsonUtils.getInt(t, "flag");
                            // Event type 6 carries the outcome: follow is 2 when flag is 0 and 1
                            // otherwise, along with the member's id.
                            DynamicStatusEvent dynamicStatusEvent = new DynamicStatusEvent(6);
                            if(flag==0){
                                dynamicStatusEvent.follow = 2;
                            }else{
                                dynamicStatusEvent.follow = 1;
                            }
                            dynamicStatusEvent.userId = listAdapter.getItem(position).userId;
                            // For type-2 requests the new state depends on the button value the
                            // row had at load time, found in maps by matching userId, not on its
                            // current value. A row that was originally 1 becomes 1 on flag 1 and 2
                            // otherwise; any other original value becomes 0 on flag 1 and 2
                            // otherwise.
                            if (attentionRequest.userType != 1) {
                                for (Map.Entry<Integer, Integer> entry : maps.entrySet()) {
                                    if (listAdapter.getItem(entry.getKey()).userId == listAdapter.getItem(position).userId) {
                                        if (entry.getValue() == 1) {
                                            if (flag == 1) {
                                                listAdapter.getDataList().get(position).button = 1;
                                            } else {
                                                listAdapter.getDataList().get(position).button = 2;
                                            }
                                        } else {
                                            if (flag == 1) {
                                                listAdapter.getDataList().get(position).button = 0;
                                            } else {
                                                listAdapter.getDataList().get(position).button = 2;
                                            }
                                        }
                                        // Only the first matching entry, in the map's iteration
                                        // order, is used.
                                        break;
                                    }
                                }
                            } else {
                                // For type-1 requests the server's status picks the button: 0 and
                                // 1 give 2, 2 gives 0, and 3 gives 1. Any other status leaves the
                                // button unchanged.
                                switch (JsonUtils.getInt(t, "status")) {
                                    case 0:
                                        listAdapter.getDataList().get(position).button = 2;
                                        break;
                                    case 1:
                                        listAdapter.getDataList().get(position).button = 2;
                                        break;
                                    case 2:
                                        listAdapter.getDataList().get(position).button = 0;
                                        break;
                                    case 3:
                                        listAdapter.getDataList().get(position).button = 1;
                                        break;
                                }
                            }
                            // notifyItemChanged makes RecyclerView rebind this row so the new
                            // button value is drawn, and the event then tells other screens.
                            listAdapter.notifyItemChanged(position);
                            RxBus.getInstance().post(dynamicStatusEvent);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }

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

        void setModel(FollowFans.RecordsBean model) {
            ImageUtils.displayDefaultSex(ivAvater.getContext(), model.headImgUrl, ivAvater, model.sex);
            tvMemberName.setText(model.name);
            tvMemberSign.setText(model.signature);
            changeFollow(model.button);
        }

        /**
         * Button states: 0 shows "followed", 1 "mutual follow" and 2 "follow". Only 1 gets the
         * dark text and the gray background. Every other value gets the other colour and
         * background, including unknown values, which keep the old text.
         */
        void changeFollow(int follow) {
            switch (follow) {
                case 0:
                    this.follow.setText("已关注");
                    break;
                case 1:
                    this.follow.setText("互相关注");
                    break;
                case 2:
                    this.follow.setText("关注");
                    break;
            }
            this.follow.setTextColor(follow == 1 ? 0xff383838 : 0xffff5358);
            this.follow.setBackgroundResource(follow == 1 ? R.drawable.bg_shape_circle_gray : R.drawable.bg_shape_circle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings and the RxBus subscription are released together with the view.
        unbinder.unbind();
        disposable.dispose();
    }
}
