package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.DailyList;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetReceiveDailyRecordRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetSendDailyRecordRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日报: the daily reports the user sent (tab 0) and received (tab 1); the menu writes a new one.
 */
public class DailyActivity extends BaseAppCompatActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private SimpleRecyclerAdapter<DailyList> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_daily);
    private boolean isReceive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_refresh_recyclerview);
        hideToolBarTitle();
        setTabLayout(new String[]{"我发出的", "我收到的"});
        showTabLayout();
        setEnabledNavigation(true);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        listAdapter.setOnBindViewListener((position, daily, itemView) -> {
            ((TextView) itemView.findViewById(R.id.tvTitle)).setText(daily.title);
            // Sent reports name their receivers, received ones their sender.
            ((TextView) itemView.findViewById(R.id.tvName)).setText(isReceive ? daily.sendname : daily.pushstring);
            ((TextView) itemView.findViewById(R.id.tvTime)).setText(DateUtil.DateToString(new Date(daily.lastModifiedDate), DateStyle.YYYY_MM_DD_HH_MM));
            ((TextView) itemView.findViewById(R.id.tvContent)).setText(daily.content);
        });
        recyclerView.setAdapter(listAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> queryData());
        // The whole list comes in one reply, so there is nothing to load more.
        smartRefreshLayout.setEnableLoadmore(false);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isReceive = tab.getPosition() == 1;
                listAdapter.setDataList(new ArrayList<>());
                queryData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        Utils.reflex(mTabLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from writing a report shows it at once.
        queryData();
    }

    /**
     * flag 1 asks for sent reports only, not drafts.
     */
    private void queryData() {
        String unionmemberid = String.valueOf(UserHelper.getIdentity().unionmemberid);
        PostRequest request = isReceive
                ? new GetReceiveDailyRecordRequest().setUnionmemberid(unionmemberid).setFlag(1)
                : new GetSendDailyRecordRequest().setUnionmemberid(unionmemberid).setFlag(1);
        boolean receive = isReceive;
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                smartRefreshLayout.finishRefresh();
                // A reply for the tab that is no longer shown is dropped.
                if (receive != isReceive) {
                    return;
                }
                if (JsonUtils.isJsonArray(result)) {
                    List<DailyList> list = JsonUtils.getListModel(result, DailyList.class);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_text, menu);
        menu.getItem(0).setTitle("写日报");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Utils.startIntent(mActivity, WriteDailyActivity.class);
        return super.onOptionsItemSelected(item);
    }
}
