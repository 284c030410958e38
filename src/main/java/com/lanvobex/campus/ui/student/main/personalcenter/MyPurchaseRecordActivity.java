/*
 * Pages through the user's purchase records, 10 per request, and fills the list from them. Pull to
 * refresh restarts at page 1, and load more asks for pageNumber. A delete, whether of one record
 * by long press or of all records from the menu, posts its request and on success reloads from
 * page 1. pageNumber and isNoMore are shared by both listeners and the response callback, and they
 * change only when a page arrives.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.student.main.personalcenter.model.SellpurchasehistoryModel;
import com.lanvobex.campus.ui.student.main.personalcenter.request.DelAllSellpurchasehistory;
import com.lanvobex.campus.ui.student.main.personalcenter.request.DelSellpurchasehistory;
import com.lanvobex.campus.ui.student.main.personalcenter.request.Sellpurchasehistorylist;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * 购买记录: what the user bought in the orange shop. A long press deletes one record, the menu
 * clears them all.
 */
public class MyPurchaseRecordActivity extends BaseAppCompatActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private SimpleRecyclerAdapter<SellpurchasehistoryModel.RecordsBean> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_purchase_record);
    /**
     * The next page to ask for. It is reset to 1 by refresh and by a successful delete, and raised
     * only after a page has loaded.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * True once a loaded page reached the server's total, so load more stops without a request.
     */
    private boolean isNoMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_refresh_recyclerview);
        setCenterTitle("购买记录");
        setEnabledNavigation(true);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter.setOnBindViewListener((position, record, itemView) -> {
            // The photo field may hold several urls joined by commas; only the first is shown. A
            // null or empty field passes an empty string to the image loader.
            String photo = TextUtils.isEmpty(record.getPhoto()) ? "" : record.getPhoto().split(",")[0];
            ImageUtils.displayGlideRound(mActivity, photo, (ImageView) itemView.findViewById(R.id.ivPhoto));
            ((TextView) itemView.findViewById(R.id.tvName)).setText(record.getCommodityName());
            ((TextView) itemView.findViewById(R.id.tvStandard)).setText(record.getStandardDetail());
            StringBuilder price = new StringBuilder();
            // Examples: rmb 12.5 with orange 3 gives "￥12.5 + 3个"; orange 3 alone gives "3个"; both
            // zero leave the price empty.
            if (record.getRmb() > 0) {
                price.append("￥").append(record.getRmb());
            }
            if (record.getOrange() > 0) {
                price.append(price.length() > 0 ? " + " : "").append(record.getOrange()).append("个");
            }
            ((TextView) itemView.findViewById(R.id.tvPrice)).setText(price.toString());
            ((TextView) itemView.findViewById(R.id.tvTime)).setText(DateUtil.DateToString(new Date(record.getCreatedDate()), DateStyle.YYYY_MM_DD_HH_MM));
            // Returning true consumes the long press, so it doesn't also trigger a normal click.
            itemView.setOnLongClickListener(v -> {
                DialogUtils.showDialog(mActivity).setTitle("系统提示").setMessage("确定删除这条购买记录吗")
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("删除", (dialog, which) -> {
                            // The delete request takes a list of ids; here it carries just the
                            // pressed record's id.
                            ArrayList<Integer> ids = new ArrayList<>();
                            ids.add(record.getId());
                            delete(new DelSellpurchasehistory(ids));
                        }).create().show();
                return true;
            });
        });
        recyclerView.setAdapter(listAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNumber = 1;
            queryData();
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Once the total has been reached, load more ends at once with the no-more state and
            // sends no request.
            if (!isNoMore) {
                queryData();
            } else {
                smartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        });
        queryData();
    }

    private void queryData() {
        // The page number is captured at request time, so a response is placed according to the
        // page it asked for, even if a refresh resets pageNumber while the request is still
        // running.
        int page = pageNumber;
        Sellpurchasehistorylist request = new Sellpurchasehistorylist(pageSize, page);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // One callback serves both refresh and load more, so both indicators are stopped
                // whichever one started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A body that isn't JSON is shown as a toast message, and the list stays as it
                // was.
                if (!JsonUtils.isJson(result)) {
                    showToast(result);
                    return;
                }
                SellpurchasehistoryModel model = JsonUtils.getModel(result, SellpurchasehistoryModel.class);
                // With no model or no records, the list is left unchanged and pageNumber does not
                // move, so the next load more asks for the same page again.
                if (model == null || model.getRecords() == null) {
                    return;
                }
                if (page == 1) {
                    listAdapter.setDataList(model.getRecords());
                } else {
                    listAdapter.addDataList(model.getRecords());
                }
                // With total 23: page 2 covers 20, which is less than 23, so pageNumber becomes 3;
                // page 3 covers 30, which is at least 23, so loading ends. A total of 0 ends
                // loading after page 1.
                if (page * pageSize >= model.getTotal()) {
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
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                showToast(msg);
            }
        });
    }

    private void delete(PostRequest request) {
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // On success the response text is shown as-is, and the list is reloaded from page
                // 1 so deleted rows disappear.
                showToast(result);
                pageNumber = 1;
                queryData();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        // The shared one-item menu is retitled to act as the clear-all action.
        menu.getItem(0).setTitle("清空");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        DialogUtils.showDialog(mActivity).setTitle("系统提示").setMessage("确定清空全部购买记录吗")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("清空", (dialog, which) -> {
                    delete(new DelAllSellpurchasehistory());
                }).create().show();
        // Nothing is deleted here; the clear request is sent only from the dialog's positive
        // button.
        return super.onOptionsItemSelected(item);
    }
}
