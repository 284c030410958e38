/*
 * Lists the notices sent by the current user's unionmemberid, with read counts, in a
 * pull-to-refresh list paged from 1. Opening the screen triggers autoRefresh, which resets the
 * page and loads it. Load-more fetches the page counter's current value. The response handler
 * replaces or appends rows and advances the counter only while more records remain. Tapping a row
 * opens NoticeFeedBackDetailActivity with that record's id.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.NoticeFeedBook;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetMyOutUnionnotificationListRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class NoticeFeedbackActivity extends BaseAppCompatActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SimpleRecyclerAdapter<NoticeFeedBook.RecordsBean> recyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_class_meet_notice_feedback);

    /**
     * One-based page number sent as pageNumber; it always names the next page to fetch.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_notice);
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        setCenterTitle("\u901a\u77e5\u53cd\u9988");
        initView();
    }

    private void initView() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            queryData();
        });
        // The refresh listener is set just before this, so the automatic refresh runs through it
        // with the page reset to 1. This is the screen's only initial load.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> queryData());
        recyclerAdapter.setOnBindViewListener((position, bean, view) -> {
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.setModel(bean);
            // The "id" key must match the extra that NoticeFeedBackDetailActivity reads. Otherwise
            // the detail screen requests id 0.
            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("id", bean.id);
                Utils.startIntent(mActivity, NoticeFeedBackDetailActivity.class, bundle);
            });
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void queryData() {
        // No page size is set here, yet the paging check below assumes 10 records per page.
        GetMyOutUnionnotificationListRequest getUnionnotificationListRequest = new GetMyOutUnionnotificationListRequest().setPageNumber(page).setUnionmemberid(UserHelper.getIdentity().unionmemberid);
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(getUnionnotificationListRequest.url(), getUnionnotificationListRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object dto) {
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                if (JsonUtils.isJson(result)) {
                    NoticeFeedBook contentList = JsonUtils.getModel(result, NoticeFeedBook.class);
                    // A body that parses to null stops both spinners and changes neither the rows
                    // nor the page.
                    if (contentList != null) {
                        if (null != contentList.records && contentList.records.size() > 0) {
                            // Page 1 replaces the rows and later pages append. An empty page 1
                            // clears the old rows.
                            if (page == 1) {
                                recyclerAdapter.setDataList(contentList.records);
                            } else {
                                recyclerAdapter.addDataList(contentList.records);
                            }
                        } else if (page == 1) {
                            recyclerAdapter.setDataList(new ArrayList<>());
                        }

                        // A null record list counts as 0 rows, so the paging check below still
                        // runs on an empty page.
                        int recordCount = contentList.records == null ? 0 : contentList.records.size();
                        // If page 1 holds every record, for example total 4 with 4 rows, load-more
                        // is switched off at once.
                        if (page == 1 && recordCount == contentList.total) {
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        } else {
                            // Example with total 20: page 1 (10) and page 2 (20) do not exceed 20,
                            // so page 3 is requested. It returns nothing, and 30 > 20 then ends
                            // load-more.
                            if (page * 10 > contentList.total) {
                                smartRefreshLayout.finishLoadmoreWithNoMoreData();
                            } else {
                                page++;
                                smartRefreshLayout.resetNoMoreData();
                            }
                        }
                    }

                } else {
                    showToast(result);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                showToast(message);
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.tvContent)
        AppCompatTextView tvContent;
        @BindView(R.id.tvTime)
        AppCompatTextView tvTime;
        @BindView(R.id.tvAddress)
        AppCompatTextView tvAddress;
        @BindView(R.id.tvStatus)
        AppCompatTextView tvStatus;
        @BindView(R.id.tvNum)
        AppCompatTextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * tvStatus is bound but never written here, so it keeps whatever the row layout or a
         * recycled row left in it.
         */
        void setModel(NoticeFeedBook.RecordsBean recordsBean) {
            tvTitle.setText(recordsBean.title);
            tvContent.setText(recordsBean.content);
            tvTime.setText(DateUtil.DateToString(new Date(recordsBean.lastModifiedDate), DateStyle.YYYY_MM_DD_HH_MM));
            // The address view shows the record's name field.
            tvAddress.setText(recordsBean.name);
            // Read count over total count, for example 3 read of 12 shows "3/12".
            tvNum.setText(recordsBean.readnumber + "/" + recordsBean.allnumber);
        }
    }
}
