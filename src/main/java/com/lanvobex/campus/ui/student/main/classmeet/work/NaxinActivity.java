package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.NaxinListBean;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.event.NaxinStatusEvent;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetUnionnewrecordLogRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 纳新: the applicants of the union's recruitment, with the wish each put the user's department
 * on and how far the application is; tvChooseType narrows the list to one handling state. A row
 * opens the application, the menu the recruitment notices.
 */
public class NaxinActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvChooseType)
    AppCompatTextView tvChooseType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Index 0 shows every applicant; index n shows status n - 1 (0 not handled, 1 pending,
     * 2 accepted, 3 refused).
     */
    private static final String[] TYPES = {"全部", "暂未处理", "待定", "同意", "拒绝"};
    private static final String[] STATUS_STRING = {"暂未处理", "待定", "同意", "拒绝"};
    private static final String[] NUM_STRING = {"零", "一", "二", "三", "四", "五", "六", "七"};

    private SimpleRecyclerAdapter<NaxinListBean.RecordsBean> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_naxin);
    private List<NaxinListBean.RecordsBean> allRecords = new ArrayList<>();
    private CompositeDisposable mCompositeDisposable;
    private int chooseType;
    private int page = 1;
    private boolean isNoMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naxin);
        ButterKnife.bind(this);
        setCenterTitle("纳新");
        setEnabledNavigation(true);
        tvChooseType.setText(TYPES[chooseType]);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter.setOnBindViewListener((position, record, itemView) -> {
            ((TextView) itemView.findViewById(R.id.tvName)).setText(record.name);
            ((TextView) itemView.findViewById(R.id.tvSort)).setText(record.sort > 0 && record.sort < NUM_STRING.length ? "第" + NUM_STRING[record.sort] + "志愿" : "");
            ((TextView) itemView.findViewById(R.id.tvStatus)).setText(record.status >= 0 && record.status < STATUS_STRING.length ? STATUS_STRING[record.status] : "");
            itemView.setOnClickListener(v -> NaxinDetailActivity.startActivity(mActivity, record.id, UserHelper.getIdentity().uniondepartmentid));
        });
        recyclerView.setAdapter(listAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            queryData();
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            if (!isNoMore) {
                queryData();
            } else {
                smartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        });
        mCompositeDisposable = new CompositeDisposable();
        // A handled application changes its state, so the list is loaded again.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(NaxinStatusEvent.class).subscribe(event -> {
            if (event.isRefresh) {
                page = 1;
                queryData();
            }
        }));
        queryData();
    }

    @OnClick(R.id.tvChooseType)
    public void onViewClicked() {
        DialogUtils.showDialog(mActivity).setTitle("筛选").setItems(TYPES, (dialog, which) -> {
            chooseType = which;
            tvChooseType.setText(TYPES[which]);
            showRecords();
        }).create().show();
    }

    private void showRecords() {
        List<NaxinListBean.RecordsBean> shown = new ArrayList<>();
        for (NaxinListBean.RecordsBean record : allRecords) {
            if (chooseType == 0 || record.status == chooseType - 1) {
                shown.add(record);
            }
        }
        listAdapter.setDataList(shown);
    }

    private void queryData() {
        int pageNumber = page;
        GetUnionnewrecordLogRequest request = new GetUnionnewrecordLogRequest()
                .setPagenumber(pageNumber)
                .setPagesize(10)
                .setUnionmemberid(UserHelper.getIdentity().unionmemberid);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (!JsonUtils.isJson(result)) {
                    showToast(result);
                    return;
                }
                NaxinListBean list = JsonUtils.getModel(result, NaxinListBean.class);
                if (list == null || list.records == null) {
                    return;
                }
                if (pageNumber == 1) {
                    allRecords.clear();
                }
                allRecords.addAll(list.records);
                showRecords();
                if (pageNumber * 10 >= list.total) {
                    isNoMore = true;
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    page = pageNumber + 1;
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        menu.getItem(0).setTitle("通知");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Utils.startIntent(mActivity, NaxinNoticeActivity.class);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }
}
