/*
 * Shows one user's profile and a paged list of their dynamics. queryData sends the current page
 * and, on success, fills the header from the response. It replaces the list when page is 1 or
 * appends to it otherwise, and advances page only when more records remain. Pull-to-refresh resets
 * page to 1 before querying, while load-more queries whatever page the last success left, so page
 * is the shared state that ties both listeners to the callback.
 */
package com.lanvobex.campus.ui.common.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.DynamicPicAdapter;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.MyDynamic;
import com.lanvobex.campus.bean.request.MyDynamicRequest;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DiverItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One user's page in the school circle (extra "user.id"): their avatar, name and signature and
 * their dynamics, 10 a page (/Campus/user/dynamic/mylist). A dynamic opens its detail page.
 */
public class UserDynamicActivity extends BaseAppCompatActivity {

    /**
     * Sent as the page size and also used to decide whether the total has been reached.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.ivAvater)
    ImageView ivAvater;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private int userId;
    /**
     * Next page to fetch. It starts at 1 and changes only on refresh and on a successful load that
     * leaves records to fetch.
     */
    private int page = 1;
    private final SimpleRecyclerAdapter<MyDynamic.DynamicBean.RecordsBean> dynamicAdapter =
            new SimpleRecyclerAdapter<>(R.layout.item_list_user_dynamic);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic);
        ButterKnife.bind(this);
        setEnabledNavigation(true);
        // Defaults to 0 when the extra is missing, in which case the request asks for user id "0".
        userId = getIntent().getIntExtra("user.id", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity,
                R.color.default_line_color), 1));
        recyclerView.setAdapter(dynamicAdapter
                .setOnBindViewListener((position, item, view) -> bindDynamic(item, view))
                .setOnItemClickListener(v -> {
                    // The clicked view's tag is cast to Integer and used as the adapter position.
                    // The detail page then gets that record's id as a string, plus the position.
                    int position = (Integer) v.getTag();
                    startActivity(new Intent(mActivity, DynamicDetailActivity.class)
                            .putExtra("id", String.valueOf(dynamicAdapter.getItem(position).id))
                            .putExtra("position", position)
                            .putExtra(DynamicDetailActivity.key_detail_info, "user"));
                }));
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            queryData();
        });
        // Load-more does not change page, because the last successful response already advanced
        // it.
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> queryData());
        queryData();
    }

    /**
     * Fills one row with a friendly time from createdDate, the text, and a nested picture grid
     * built from each file's fileUrl.
     */
    private void bindDynamic(MyDynamic.DynamicBean.RecordsBean item, View view) {
        ((TextView) view.findViewById(R.id.tvDynamicTime)).setText(Utils.getFriendlytime(new Date(item.createdDate)));
        // A forwarded dynamic shows the forward reason, an own post its text.
        String content = !TextUtils.isEmpty(item.transmitReason) ? item.transmitReason : item.content;
        ((TextView) view.findViewById(R.id.tvDynamicContent)).setText(TextUtils.isEmpty(content) ? "" : content);
        RecyclerView rvDynamicPic = view.findViewById(R.id.rvDynamicPic);
        // Keeps the inner picture grid out of nested scrolling with the outer list.
        rvDynamicPic.setNestedScrollingEnabled(false);
        List<String> sites = new ArrayList<>();
        if (item.files != null) {
            for (MyDynamic.DynamicBean.RecordsBean.FilesBean file : item.files) {
                sites.add(file.fileUrl);
            }
        }
        // The column count comes from Utils.getMaxCount, clamped to at least 1 because
        // GridLayoutManager rejects a span count below 1. A row with no pictures therefore still
        // gets a valid layout.
        rvDynamicPic.setLayoutManager(new GridLayoutManager(mActivity, Math.max(1, Utils.getMaxCount(sites))));
        rvDynamicPic.setAdapter(new DynamicPicAdapter(R.layout.item_dynamic_pic, sites));
    }

    private void queryData() {
        MyDynamicRequest request = new MyDynamicRequest()
                .setUserId(String.valueOf(userId))
                .setPagenumber(page)
                .setPagesize(PAGE_SIZE);
        doNetRequest(false, SysApplication.getApiService().getMyDynamicList(request.url(), request.getBody()),
                new RxRetrofitCallback<MyDynamic>() {
                    @Override
                    public void onSuccess(MyDynamic model, Object tag) {
                        // Both spinners are stopped on every outcome, whichever gesture started
                        // the request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        // A null body returns after ending the spinners and leaves the list and
                        // page unchanged.
                        if (model == null) {
                            return;
                        }
                        setCenterTitle(TextUtils.isEmpty(model.name) ? "" : model.name);
                        tvUserName.setText(TextUtils.isEmpty(model.name) ? "" : model.name);
                        tvSign.setText(TextUtils.isEmpty(model.signature) ? "" : model.signature);
                        ImageUtils.displayCircle(mActivity, model.headImgUrl, ivAvater, model.sex);
                        // Only the string "1" selects the man icon; any other value, null
                        // included, shows the other icon.
                        ivSex.setImageResource("1".equals(model.sex) ? R.mipmap.icon_man : R.mipmap.icon_miss);
                        // A missing dynamic or missing records count as an empty page, which on
                        // page 1 empties the list.
                        List<MyDynamic.DynamicBean.RecordsBean> records = model.dynamic != null && model.dynamic.records != null
                                ? model.dynamic.records : new ArrayList<>();
                        if (page == 1) {
                            dynamicAdapter.setDataList(records);
                        } else {
                            dynamicAdapter.addDataList(records);
                        }
                        dynamicAdapter.notifyDataSetChanged();
                        // Example with 25 records in total: page 1 gives 10 < 25, so page becomes
                        // 2; page 2 gives 20 < 25, so page becomes 3; page 3 gives 30 >= 25 and
                        // load-more is marked finished. A null dynamic also ends loading.
                        if (model.dynamic == null || page * PAGE_SIZE >= model.dynamic.total) {
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        } else {
                            page++;
                            // Re-enables load-more after a refresh that follows a finished list.
                            smartRefreshLayout.resetNoMoreData();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        showToast(msg);
                    }
                });
    }
}
