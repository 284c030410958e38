package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.UserWatchInfo;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetWatchRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的值班: the user's duty slots; a slot opens that day's roster, where a swap can be asked for.
 */
public class BeOnDutyActivity extends BaseAppCompatActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private SimpleRecyclerAdapter<UserWatchInfo> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_be_on_duty);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_refresh_recyclerview);
        setCenterTitle("我的值班");
        setEnabledNavigation(true);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter.setOnBindViewListener((position, watch, itemView) -> {
            bindWatch(watch, itemView);
            itemView.findViewById(R.id.ivCheck).setVisibility(View.GONE);
            itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("day", watch.watchdate);
                Utils.startIntent(mActivity, BeOnDutyInfoActivity.class, bundle);
            });
        });
        recyclerView.setAdapter(listAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> queryData());
        // The whole list comes in one reply, so there is nothing to load more.
        smartRefreshLayout.setEnableLoadmore(false);
    }

    /**
     * Fills one row of item_list_be_on_duty; modulation 1 marks a slot with a swap under way.
     */
    static void bindWatch(UserWatchInfo watch, View itemView) {
        ((TextView) itemView.findViewById(R.id.tvDay)).setText(watch.watchdate);
        ((TextView) itemView.findViewById(R.id.tvTime)).setText(watch.begintime + "-" + watch.endtime);
        ((TextView) itemView.findViewById(R.id.tvPlace)).setText(watch.place);
        ((TextView) itemView.findViewById(R.id.tvStatus)).setText(watch.modulation == 1 ? "调换中" : "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryData();
    }

    private void queryData() {
        GetWatchRequest request = new GetWatchRequest(UserHelper.getIdentity().unionmemberid);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                smartRefreshLayout.finishRefresh();
                if (JsonUtils.isJsonArray(result)) {
                    List<UserWatchInfo> list = JsonUtils.getListModel(result, UserWatchInfo.class);
                    listAdapter.setDataList(list != null ? list : new ArrayList<>());
                } else {
                    showToast(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                smartRefreshLayout.finishRefresh();
                showToast(msg);
            }
        });
    }
}
