/*
 * Shows a list of schools fetched from the server and lets the user pick one. The picked School is
 * stamped with the caller's "intent_key" value, posted on RxBus, and the screen then closes.
 * onCreate binds views, builds the list adapter and then starts the request, whose success
 * callback fills the adapter. LoginActivity subscribes to School events and keeps only those
 * carrying its own key.
 */
package com.lanvobex.campus.ui.common;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.School;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;

import java.util.List;

public class ChooseSchoolActivity extends BaseAppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SimpleRecyclerAdapter<School> simpleRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_school);
        // Must come before initView, because recyclerView is injected here and would still be null
        // otherwise.
        ButterKnife.bind(this);
        setCenterTitle("请选择学校");
        setEnabledNavigation(true);
        initView();
        queryData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Draws a divider between rows in the default_layout_color color.
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.default_layout_color), 1));
        simpleRecyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_school);
        recyclerView.setAdapter(simpleRecyclerAdapter
                .setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<School>() {
                    @Override
                    public void onBindViewHolder(int position, School bean, View view) {
                        TextView tvSchoolName = view.findViewById(R.id.tvSchoolName);
                        tvSchoolName.setText(bean.getName());
                    }
                })
                .setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Relies on the adapter storing the row position as an Integer in the
                        // clicked view's tag; the cast fails on any other tag.
                        School school = simpleRecyclerAdapter.getItem((Integer) v.getTag());
                        // Defaults to 0 when no extra was passed. Subscribers filter on this
                        // value: LoginActivity passes 201 and accepts only Schools whose code is
                        // 201. This changes the adapter's own School object.
                        school.setCode(getIntent().getIntExtra("intent_key", 0));
                        RxBus.getInstance().post(school);
                        // Posting before closing lets the subscriber update its screen before the
                        // user returns to it.
                        onBackPressed();
                    }
                })
        );

    }

    private void queryData() {
        doNetRequest(true, SysApplication.getApiService().getSchoolList("http://api.example/Campus/school/list"), new RxRetrofitCallback<List<School>>() {
            @Override
            public void onSuccess(List<School> data, Object bean) {
                // A null or empty list leaves the adapter as it was, so the list stays empty and
                // no message is shown.
                if(data!=null && data.size()>0){
                    simpleRecyclerAdapter.setDataList(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only shows the server's message; nothing retries the request.
                showToast(msg);
            }
        });
    }



}
