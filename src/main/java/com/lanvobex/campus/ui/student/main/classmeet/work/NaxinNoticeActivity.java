/*
 * Shows a pull-to-refresh, paged list of sent notices for the current user's unionmemberid and
 * offers a menu entry that opens the send screen. Refresh and onResume reset the zero-based page
 * counter and query again. Load-more queries the page that counter names. Each response either
 * replaces the rows (page 0) or appends them. The counter only advances when a full page came back
 * and more records remain, so it always names the next page to fetch. Row views are filled through
 * the nested ViewHolder, which is built fresh on every bind.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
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
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.NaxinNotice;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetMessageLogRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class NaxinNoticeActivity extends BaseAppCompatActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Zero-based page index sent as pagenumber. It is shared by both swipe listeners, onResume and
     * the response handler, which alone advances it.
     */
    private int page = 0;

    /**
     * One adapter is kept for the activity's lifetime, so replacing or appending rows never swaps
     * the adapter on the RecyclerView.
     */
    private SimpleRecyclerAdapter<NaxinNotice.RecordsBean> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_naxin_notice);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naxin_notice);
        ButterKnife.bind(this);
        setCenterTitle("通知记录");
        setEnabledNavigation(true);
        initView();
    }

    private void initView() {
        // Load-more requests the current page without changing it; the response handler has
        // already advanced it past the last page that loaded.
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> queryData());
        // Refresh must reset to page 0 before querying, so the response replaces the list instead
        // of appending to it.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            queryData();
        });
        // Binding goes through a new ViewHolder each time, which looks up the row's views again by
        // id.
        listAdapter.setOnBindViewListener((position, bean, view) -> {
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.setModel(bean);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 0 on every resume also refreshes the list after the user returns
        // from the send screen.
        page = 0;
        queryData();
    }

    private void queryData() {
        // The page size of 10 is also hard-coded in the paging check below, so both must change
        // together.
        GetMessageLogRequest getMessageLogRequest = new GetMessageLogRequest().setPagesize(10).setPagenumber(page).setUnionmemberid(UserHelper.getIdentity().unionmemberid);
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(getMessageLogRequest.url(), getMessageLogRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object dto) {
                // Both spinners are stopped whichever gesture started the request, since one
                // callback serves refresh and load-more.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                if (JsonUtils.isJson(result)) {
                    NaxinNotice contentList = JsonUtils.getModel(result, NaxinNotice.class);
                    // A missing or empty record list leaves the page counter and the no-more-data
                    // state as they were, and on page 0 clears the rows.
                    if (contentList != null && contentList.records != null && contentList.records.size() > 0) {
                        if (page == 0) {
                            listAdapter.setDataList(contentList.records);
                        } else {
                            listAdapter.addDataList(contentList.records);
                        }

                        // If the first page already holds every record, for example total 7 and 7
                        // rows returned, load-more is switched off at once.
                        if (page == 0 && contentList.records.size() == contentList.total) {
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        } else {
                            // Example: with total 25, after page 1 loads, (1+1)*10 = 20 is below
                            // 25, so page becomes 2 and load-more stays open.
                            if ((page + 1) * 10 >= contentList.total) {
                                smartRefreshLayout.finishLoadmoreWithNoMoreData();
                            } else {
                                page++;
                                smartRefreshLayout.resetNoMoreData();
                            }
                        }
                    } else if (page == 0) {
                        listAdapter.setDataList(new ArrayList<>());
                    }
                } else {
                    // A response that is not JSON is shown to the user as a toast.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // The inflated menu's first item is retitled, so this screen depends on that menu having
        // at least one item.
        MenuItem menuItem = menu.getItem(0);
        menuItem.setTitle("发送通知");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked here, so any item handled by this method starts
        // SendNaxinNoticeActivity.
        Utils.startIntent(mActivity, SendNaxinNoticeActivity.class);
        return super.onOptionsItemSelected(item);
    }

    static class ViewHolder {
        @BindView(R.id.tvReceiveType)
        AppCompatTextView tvReceiveType;
        @BindView(R.id.tvTime)
        AppCompatTextView tvTime;
        @BindView(R.id.tvNoticeContent)
        AppCompatTextView tvNoticeContent;
        @BindView(R.id.tvSendName)
        AppCompatTextView tvSendName;
        /**
         * Labels are indexed by the record's type. Types 0 to 3 pick a label, and any other value
         * throws ArrayIndexOutOfBoundsException in setModel.
         */
        private String[] TYPE = new String[]{"暂未处理", "待定", "同意", "拒绝"};

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setModel(NaxinNotice.RecordsBean bean) {
            tvReceiveType.setText(TYPE[bean.type]);
            tvNoticeContent.setText(bean.content);
            tvSendName.setText(bean.name);
            // createdDate is passed to Date(long) and so is read as milliseconds since the epoch.
            tvTime.setText(DateUtil.DateToString(new Date(bean.createdDate), DateStyle.YYYY_MM_DD_HH_MM));
        }
    }
}
