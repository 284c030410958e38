/*
 * Shows the log entries of one task. The caller puts a sort value and a task name in the launch
 * intent, and onCreate displays the name. initView installs a row binder on the adapter and then
 * requests the list. queryData posts a request built from the sort value and hands the parsed
 * TaskLog list to the adapter. On failure it only shows a toast. Each bound row gets a new
 * ViewHolder, which fills in its texts and hides the divider under the last row.
 */
package com.lanvobex.campus.ui.student.dynamic.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.dynamic.bean.TaskLog;
import com.lanvobex.campus.ui.student.dynamic.bean.request.TtasklogRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class UserTaskLogActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvTaskName)
    AppCompatTextView tvTaskName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Rows are inflated from item_list_rank_task_log and filled in by the listener that initView
     * sets.
     */
    private SimpleRecyclerAdapter<TaskLog> listAdapter = new SimpleRecyclerAdapter(R.layout.item_list_rank_task_log);

    /**
     * Entry point for other screens: sort is passed unchanged to TtasklogRequest, and taskName is
     * only displayed.
     */
    public static void startActivity(AppCompatActivity activity, int sort, String taskName) {
        Bundle bundle = new Bundle();
        bundle.putInt("sort", sort);
        bundle.putString("taskName", taskName);
        Utils.startIntent(activity, UserTaskLogActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_task_log);
        // Binding has to follow setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        setCenterTitle("成就之路");
        setEnabledNavigation(true);
        tvTaskName.setText(getIntent().getStringExtra("taskName"));
        this.initView();
    }

    private void initView() {
        // A new ViewHolder is created on every bind, so the row's views are looked up again each
        // time.
        listAdapter.setOnBindViewListener((int position, TaskLog model, View view) -> {
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.setModel(model);
            // With 3 entries, position 2 hides the divider while positions 0 and 1 show it. The
            // else branch matters because a recycled view may still be GONE from an earlier bind.
            if (position == listAdapter.getDataList().size() - 1) {
                viewHolder.viewItemDecoration.setVisibility(View.GONE);
            } else {
                viewHolder.viewItemDecoration.setVisibility(View.VISIBLE);
            }
        });
        recyclerView.setAdapter(listAdapter);
        queryData();
    }

    private void queryData() {
        // Falls back to 0 when the launch intent carried no sort value.
        TtasklogRequest request = new TtasklogRequest(getIntent().getIntExtra("sort", 0));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String s, Object o) {
                ArrayList<TaskLog> list = JsonUtils.getListModel(s, TaskLog.class);
                // A null parse result is replaced by an empty list, so the adapter never receives
                // null.
                if (list == null)
                    list = new ArrayList();
                listAdapter.setDataList(list);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * Holds the views of one log row, bound by ButterKnife against that row's view.
     */
    static class ViewHolder {
        @BindView(R.id.viewItemDecoration)
        View viewItemDecoration;
        @BindView(R.id.tvName)
        AppCompatTextView tvName;
        @BindView(R.id.tvTime)
        AppCompatTextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setModel(TaskLog model) {
            tvName.setText(model.explain);
            // The Date constructor reads createdDate as epoch milliseconds, and the value is shown
            // in the YYYY_MM_DD_HH_MM style.
            tvTime.setText(DateUtil.DateToString(new Date(model.createdDate), DateStyle.YYYY_MM_DD_HH_MM));
        }
    }

}
