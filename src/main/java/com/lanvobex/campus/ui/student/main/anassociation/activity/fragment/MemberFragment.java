/*
 * Lists a club's members with name, identity text and avatar in a four-column grid. The club id
 * comes from the "modeldata" argument, and data is loaded twenty per request. queryMembers
 * captures the page it asks for. On reply it replaces the list for page 1 or appends otherwise,
 * and it compares the pages loaded with the server total to set isNoMore. The refresh listener
 * resets pageNumber to 1, and the load-more listener reads isNoMore.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetCommunityInfo;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetCommunityMembers;
import com.lanvobex.campus.ui.student.main.anassociation.request.GetCommunityMembersRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.glide.ImageUtils;

/**
 * 成员 tab of a club: its members with the post each holds, paged twenty at a time.
 */
public class MemberFragment extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Bound with a grid member layout; the identity string is put in its signinstatus view.
     */
    private SimpleRecyclerAdapter<GetCommunityMembers.RecordsBean> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_grid_second_active_member);
    /**
     * Stays 0 when modeldata is empty, and in that case no query is made.
     */
    private long id;
    /**
     * The next page to request; it only advances after a reply that leaves members still to fetch.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * Set from the latest reply; load-more reads it to avoid a request past the last page.
     */
    private boolean isNoMore;

    public static MemberFragment newInstance(String modeldata, String title) {
        Bundle args = new Bundle();
        args.putString("modeldata", modeldata);
        args.putString("title", title);
        MemberFragment fragment = new MemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_refresh_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Four members per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerView.setNestedScrollingEnabled(false);
        listAdapter.setOnBindViewListener((position, member, itemView) -> {
            ((TextView) itemView.findViewById(R.id.name)).setText(member.getName());
            ((TextView) itemView.findViewById(R.id.signinstatus)).setText(member.getIdentity());
            // A missing sex, or the literal text "null", falls back to "1" for the avatar choice
            // passed to displayCircle.
            ImageUtils.displayCircle(mActivity, member.getHeadImgUrl(), (ImageView) itemView.findViewById(R.id.headImgUrl),
                    TextUtils.isEmpty(member.getSex()) || "null".equals(member.getSex()) ? "1" : member.getSex());
        });
        recyclerView.setAdapter(listAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to page 1 makes the reply replace the list.
            pageNumber = 1;
            queryMembers();
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            if (!isNoMore) {
                queryMembers();
            } else {
                // No request is made here; this only closes the footer in the no-more state.
                smartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        });
        String modeldata = getArguments().getString("modeldata");
        if (!TextUtils.isEmpty(modeldata)) {
            id = Long.valueOf(JsonUtils.getModel(modeldata, GetCommunityInfo.class).getId());
            queryMembers();
        }
    }

    private void queryMembers() {
        // Captured so the reply is judged against the page it asked for, even if a refresh changes
        // pageNumber first.
        int page = pageNumber;
        GetCommunityMembersRequest request = new GetCommunityMembersRequest().setid(id).setpageNumber(page).setpageSize(pageSize);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object extra) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A non-JSON body is shown as a message; the list and paging state stay unchanged.
                if (!JsonUtils.isJson(result)) {
                    showToast(result);
                    return;
                }
                GetCommunityMembers members = JsonUtils.getModel(result, GetCommunityMembers.class);
                if (members == null || members.getRecords() == null) {
                    return;
                }
                if (page == 1) {
                    listAdapter.setDataList(members.getRecords());
                } else {
                    listAdapter.addDataList(members.getRecords());
                }
                // With total 45, page 1 (20) and page 2 (40) leave more, but page 3 gives 60 >= 45
                // and stops; with total 0, page 1 already stops.
                if (page * pageSize >= members.getTotal()) {
                    isNoMore = true;
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    pageNumber = page + 1;
                    isNoMore = false;
                    smartRefreshLayout.resetNoMoreData();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // pageNumber is unchanged on failure, so the next load-more retries the same page.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                showToast(msg);
            }
        });
    }
}
