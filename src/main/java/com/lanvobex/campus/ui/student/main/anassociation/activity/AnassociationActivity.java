/*
 * Lists the school's clubs page by page, ten per request. Pull-to-refresh and the search key reset
 * to page 1, and load-more asks for the next page. queryClubs captures the page it asks for. On
 * reply it replaces the list for page 1 or appends otherwise. It then compares the pages loaded
 * with the server's total to decide whether more remain. pageNumber and isNoMore are the shared
 * paging state read by the refresh and load-more listeners.
 */
package com.lanvobex.campus.ui.student.main.anassociation.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetCommunityList;
import com.lanvobex.campus.ui.student.main.anassociation.request.GetCommunityListRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

/**
 * 社团: the school's clubs, searchable by name; a row opens the club's detail screen.
 */
public class AnassociationActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    private EditText editSearch;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Created with the row layout; the binding that fills each row and its click is set in
     * onCreate.
     */
    private SimpleRecyclerAdapter<GetCommunityList.RecordsBean> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_anassociation);
    /**
     * The next page to request; it only moves forward after a successful reply that leaves records
     * still to fetch.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Set from the latest reply; load-more reads it to skip a request when the last page is
     * already shown.
     */
    private boolean isNoMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anassociation);
        setCenterTitle("社团");
        setEnabledNavigation(true);
        editSearch = findViewById(R.id.editSearch);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter.setOnBindViewListener((position, club, itemView) -> {
            ImageUtils.displayCircle(mActivity, club.getCommunitylogo(), (ImageView) itemView.findViewById(R.id.ivLogo));
            ((TextView) itemView.findViewById(R.id.tvName)).setText(club.getName());
            ((TextView) itemView.findViewById(R.id.tvClassify)).setText(club.getClassify());
            ((TextView) itemView.findViewById(R.id.tvMemberNum)).setText(club.getMembernumber() + "人");
            // The row passes only the club id; the detail screen loads the rest itself.
            itemView.setOnClickListener(v -> ClubDetailsActivity.startActivity(mActivity, club.getId()));
        });
        recyclerView.setAdapter(listAdapter);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        // The search key is sent with each page, so searching starts again at page 1.
        editSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.closeInput(mActivity);
                pageNumber = 1;
                queryClubs();
                return true;
            }
            return false;
        });
        queryClubs();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the reply replace the list instead of appending to it.
        pageNumber = 1;
        queryClubs();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!isNoMore) {
            queryClubs();
        } else {
            // No request is made here; this only closes the load-more footer with the no-more
            // state.
            smartRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    private void queryClubs() {
        // The page is captured so the reply is judged against the page it asked for, even if a
        // refresh changes pageNumber before it arrives.
        int page = pageNumber;
        GetCommunityListRequest request = new GetCommunityListRequest()
                .setuserid(Long.valueOf(UserHelper.getUserId()))
                .setpageNumber(page)
                .setPagesize(pageSize)
                .setsearchCommunityString(editSearch.getText().toString());
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // Both finish calls run because either gesture may have started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (!JsonUtils.isJson(result)) {
                    showToast(result);
                    return;
                }
                GetCommunityList list = JsonUtils.getModel(result, GetCommunityList.class);
                // A reply with no records leaves the list and the paging state as they were.
                if (list == null || list.getRecords() == null) {
                    return;
                }
                if (page == 1) {
                    listAdapter.setDataList(list.getRecords());
                } else {
                    listAdapter.addDataList(list.getRecords());
                }
                // With total 23 and pageSize 10, page 2 gives 20 < 23, so pageNumber becomes 3;
                // page 3 gives 30 >= 23, so no more is loaded.
                if (page * pageSize >= list.getTotal()) {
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
                // On failure pageNumber is not changed, so the next load-more retries the same
                // page.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                showToast(msg);
            }
        });
    }
}
