/*
 * Builds the second-classroom start screen from two server calls: queryAds fills the
 * auto-scrolling banner and queryList fills a paged list of activity cards. onCreate wires the
 * views, the three entry shortcuts and the card binder, then fires both calls once.
 * Pull-to-refresh repeats both calls for page 1, while load-more requests only the next list page.
 * Paging state lives in pageNumber and isNoMore: onRefresh resets the page, only queryList's
 * success path advances it, and onLoadmore reads it.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.WebActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetSignAdvertising;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetTwoUnionactivityList;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetSignAdvertisingRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetTwohomeUnionactivityListRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 第二课堂首页: a banner of the school's second-classroom ads (sign advertising type 3), entries to
 * union activities, club activities and the credit statistics, above the paged list of current
 * activities.
 */
public class SecondClassHomeActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    private RollPagerView rollpager;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One adapter serves the whole lifetime of the activity; a page-1 result replaces its rows and
     * later pages are appended.
     */
    private SimpleRecyclerAdapter<GetTwoUnionactivityList.Records> listAdapter = new SimpleRecyclerAdapter<>(R.layout.secondclassitemlayout);
    /**
     * The next page to request, counted from 1. It advances only after a page loads and more
     * remain, so a failed load-more retries the same page.
     */
    private int pageNumber = 1;
    /**
     * Rows per request; it is compared with the server's total to detect the last page.
     */
    private int pageSize = 10;
    /**
     * Set once the loaded pages cover the server's total, which stops onLoadmore from sending
     * requests. It is changed only in queryList's success path.
     */
    private boolean isNoMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_class_home);
        setCenterTitle("第二课堂");
        setEnabledNavigation(true);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rollpager = findViewById(R.id.rollpager);
        // Banner pages advance every 3000 ms, with a 500 ms slide between them.
        rollpager.setPlayDelay(3000);
        rollpager.setAnimationDurtion(500);
        findViewById(R.id.tv_union_active).setOnClickListener(v -> openActivities(1));
        findViewById(R.id.tv_club_active).setOnClickListener(v -> openActivities(2));
        findViewById(R.id.tv_credit).setOnClickListener(v -> Utils.startIntent(mActivity, CreditStatisticsActivity.class));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setNestedScrollingEnabled(false);
        // Runs for each bound row and sets text, visibility and the click listener every time, so
        // a recycled row keeps nothing from its earlier record.
        listAdapter.setOnBindViewListener((position, records, view) -> {
            ViewHolder holder = new ViewHolder(view);
            holder.sc_item_title.setText(records.getTitle());
            holder.sc_item_address.setText(records.getActivityplace());
            // An empty registration time hides the line. Otherwise both ends go through
            // formatDate, and the end is appended after " — " only when it is present.
            if (TextUtils.isEmpty(records.getRegistrationtime())) {
                holder.sc_item_registration_time.setVisibility(View.GONE);
            } else {
                holder.sc_item_registration_time.setVisibility(View.VISIBLE);
                holder.sc_item_registration_time.setText("报名时间:" + formatDate(records.getRegistrationtime())
                        + (TextUtils.isEmpty(records.getRegistrationendtime()) ? "" : " — " + formatDate(records.getRegistrationendtime())));
            }
            // Begin and end times are shown as the server sends them, without formatDate; an empty
            // end time drops the "—" part.
            holder.sc_item_start_time.setText("开始时间:" + records.getBegintime()
                    + (TextUtils.isEmpty(records.getEndtime()) ? "" : "—" + records.getEndtime()));
            ImageUtils.displayGlideRound(mActivity, records.getCoverimage(), holder.sc_item_img);
            // The record id travels as a long under the key "id".
            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putLong("id", records.getId());
                Utils.startIntent(mActivity, SecondActiveDetailActivity.class, bundle);
            });
        });
        recyclerView.setAdapter(listAdapter);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);
        queryAds();
        queryList(pageNumber);
    }

    private void queryAds() {
        GetSignAdvertisingRequest request = new GetSignAdvertisingRequest("3");
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // A reply that is not a JSON array is treated like an empty list, so the banner is
                // hidden.
                List<GetSignAdvertising> ads = JsonUtils.isJsonArray(result) ? JsonUtils.getListModel(result, GetSignAdvertising.class) : null;
                if (ads == null || ads.isEmpty()) {
                    rollpager.setVisibility(View.GONE);
                    return;
                }
                rollpager.setVisibility(View.VISIBLE);
                rollpager.setAdapter(new LoopPagerAdapter(rollpager) {
                    @Override
                    public View getView(ViewGroup container, int position) {
                        GetSignAdvertising ad = ads.get(position);
                        View page = LayoutInflater.from(mActivity).inflate(R.layout.advertisementitemlayout, container, false);
                        ImageUtils.displayGlideRound(mActivity, ad.getAdvertisingimg(), (ImageView) page.findViewById(R.id.advertisingimg));
                        ((TextView) page.findViewById(R.id.advertisingtext)).setText(ad.getAdvertisingtext());
                        return page;
                    }

                    @Override
                    public int getRealCount() {
                        return ads.size();
                    }
                });
                rollpager.setOnItemClickListener(position -> {
                    // Only ads with url type 1 react to a tap, opening advertisingurl in
                    // WebActivity titled "详情"; other types ignore the tap.
                    if (ads.get(position).getUrltype() == 1) {
                        WebActivity.startActivity(mActivity, ads.get(position).getAdvertisingurl(), "详情");
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request also hides a banner left from an earlier successful load.
                rollpager.setVisibility(View.GONE);
            }
        });
    }

    /**
     * sharedType 1 lists union activities, 2 club activities.
     */
    private void openActivities(int sharedType) {
        AccountExtra accountExtra = new AccountExtra();
        accountExtra.setSharedType(sharedType);
        startActivityWithData(ActiveHomePageActivity.class, accountExtra);
    }

    /**
     * 13-digit millisecond stamps become yyyy-MM-dd; other text is shown as it is.
     */
    private String formatDate(String time) {
        // A 13-character all-digit string is read as milliseconds since the epoch and printed as
        // yyyy-MM-dd in the default time zone. A 10-digit seconds value, or text that already has
        // dashes, fails this test and is returned unchanged. time must not be null; the caller
        // checks it with TextUtils.isEmpty first.
        if (time.length() == 13 && TextUtils.isDigitsOnly(time)) {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(time)));
        }
        return time;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // isNoMore is not cleared here; the page-1 response sets it either way.
        pageNumber = 1;
        queryAds();
        queryList(pageNumber);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // When the last page is already loaded, no request is sent and the footer only shows that
        // there is no more data.
        if (!isNoMore) {
            queryList(pageNumber);
        } else {
            smartRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    private void queryList(int page) {
        GetTwohomeUnionactivityListRequest request = new GetTwohomeUnionactivityListRequest()
                .setpageNumber(page)
                .setpagepagesize(pageSize);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // Both indicators are finished on every outcome, because the same callback serves
                // a pull-to-refresh and a load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A reply that is not JSON is shown as a toast, and the list and paging state stay
                // unchanged.
                if (!JsonUtils.isJson(result)) {
                    showToast(result);
                    return;
                }
                GetTwoUnionactivityList list = JsonUtils.getModel(result, GetTwoUnionactivityList.class);
                if (list == null || list.getRecords() == null) {
                    return;
                }
                // page is the value captured when the request was built, so it decides between
                // replacing and appending.
                if (page == 1) {
                    listAdapter.setDataList(list.getRecords());
                } else {
                    listAdapter.addDataList(list.getRecords());
                }
                // Example with total 23 and pageSize 10: page 1 gives 10 < 23, so pageNumber
                // becomes 2. Page 2 gives 20 < 23, so it becomes 3. Page 3 gives 30 >= 23, so
                // isNoMore is set.
                if (page * pageSize >= list.getTotal()) {
                    isNoMore = true;
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    pageNumber = page + 1;
                    isNoMore = false;
                    // Clears an earlier no-more state on the footer, for example after a refresh
                    // when more pages exist again.
                    smartRefreshLayout.resetNoMoreData();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // pageNumber stays where it was, so the next load-more asks for the same page
                // again.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                showToast(msg);
            }
        });
    }

    /**
     * Views of one row of secondclassitemlayout; also used by ActiveHomePageActivity.
     */
    static class ViewHolder {
        ImageView sc_item_img;
        TextView sc_item_title;
        TextView sc_item_registration_time;
        TextView sc_item_start_time;
        TextView sc_item_address;
        LinearLayout sc_item_linear;

        ViewHolder(View view) {
            sc_item_img = view.findViewById(R.id.sc_item_img);
            sc_item_title = view.findViewById(R.id.sc_item_title);
            sc_item_registration_time = view.findViewById(R.id.sc_item_registration_time);
            sc_item_start_time = view.findViewById(R.id.sc_item_start_time);
            sc_item_address = view.findViewById(R.id.sc_item_address);
            sc_item_linear = view.findViewById(R.id.sc_item_linear);
        }
    }
}
