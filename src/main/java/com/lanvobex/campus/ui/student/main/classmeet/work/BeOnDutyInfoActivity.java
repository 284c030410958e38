/*
 * Lists every duty slot for one day and lets the current user pick a slot to apply for. The day
 * string arrives in the intent and is shown in tvDay; queryData later reads it back from tvDay to
 * request that day's slots for the user's union id. Each slot row is filled by ViewHolder, which
 * nests a second list of members. Tapping a member cell opens ApplyBeOnDutyActivity only when the
 * current member is not already listed in that slot. queryData runs on every onResume, so coming
 * back from the apply screen reloads the list.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.DayWatch;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetDayWatchRequest;
import com.lanvobex.campus.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class BeOnDutyInfoActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvDay)
    AppCompatTextView tvDay;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * One adapter lives for the whole activity; queryData replaces its data instead of creating a
     * new adapter.
     */
    private SimpleRecyclerAdapter<DayWatch> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_beonduty_info);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_on_duty_info);
        ButterKnife.bind(this);
        setCenterTitle("值班详情");
        setEnabledNavigation(true);
        initView();

    }

    private void initView() {
        // queryData reads the day back from this text, so initView must run in onCreate before the
        // first onResume.
        tvDay.setText(getIntent().getStringExtra("day"));
        recyclerView.setNestedScrollingEnabled(false);
        listAdapter.setOnBindViewListener((position, bean, itemView) -> {
            // A new holder is bound on every bind call, so no per-row state carries over when item
            // views are reused.
            ViewHolder holder = new ViewHolder(itemView);
            holder.setModel(bean);
        });
        recyclerView.setAdapter(listAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryData();
    }

    private void queryData() {
        GetDayWatchRequest request = new GetDayWatchRequest()
                .setUnionid(UserHelper.getIdentity().unionid)
                .setWatchdatestr(tvDay.getText().toString());
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object obj) {
                        // A JSON array is taken as the slot list; any other reply, such as an
                        // error text, is shown as a toast and the current rows are kept.
                        if (JsonUtils.isJsonArray(result)) {
                            List<DayWatch> dataList = JsonUtils.getListModel(result, DayWatch.class);
                            if (dataList != null && dataList.size() > 0) {
                                for (DayWatch dayWatch : dataList) {
                                    // Null member lists become empty ones so the member adapter
                                    // and the click loop in ViewHolder.setModel can iterate them.
                                    if (dayWatch.watchuserlist == null) {
                                        dayWatch.watchuserlist = new ArrayList<>();
                                    }
                                }
                                listAdapter.setDataList(dataList);
                            } else {
                                // An empty or unparsable array clears the list instead of leaving
                                // the previous day's rows on screen.
                                listAdapter.setDataList(new ArrayList<>());
                            }
                        } else {
                            showToast(result);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    static class ViewHolder {
        @BindView(R.id.tvStartTime)
        AppCompatTextView tvStartTime;
        @BindView(R.id.tvEndTime)
        AppCompatTextView tvEndTime;
        @BindView(R.id.tvInputAddress)
        AppCompatTextView tvInputAddress;
        @BindView(R.id.rvMember)
        RecyclerView rvMember;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setModel(DayWatch model) {
            tvStartTime.setText(model.begintime);
            tvEndTime.setText(model.endtime);
            tvInputAddress.setText(model.place);
            rvMember.setNestedScrollingEnabled(false);
            // Each bind of a slot row builds a new member adapter holding that slot's
            // watchuserlist.
            rvMember.setAdapter(new SimpleRecyclerAdapter<>(R.layout.item_grid_member)
                    .setDataList(model.watchuserlist == null ? new ArrayList<>() : model.watchuserlist)
                    .setOnBindViewListener((position, bean, itemView) -> {
                        MemberViewHolder holder = new MemberViewHolder(itemView);
                        holder.setModel(bean);
                        itemView.setOnClickListener(v -> {
                            // Only members not already on this duty slot may apply
                            boolean canApply = true;
                            // The loop checks every member without stopping early, and one match
                            // with the current unionmemberid blocks the application: with members
                            // 5 and 9, user 9 cannot apply but user 7 can.
                            for (DayWatch.WatchuserlistBean userBean : model.watchuserlist) {
                                int unionmemberid = UserHelper.getIdentity().unionmemberid;
                                if (userBean.unionmemberid == unionmemberid) {
                                    canApply = false;
                                }
                            }
                            if (canApply) {
                                // The item view's context is cast to AppCompatActivity; position
                                // is the tapped member's index within this slot's list.
                                ApplyBeOnDutyActivity.startActivity((AppCompatActivity) v.getContext(), model, position);
                            }
                        });
                    }));
        }

        static class MemberViewHolder {
            @BindView(R.id.tvName)
            AppCompatTextView tvName;
            @BindView(R.id.ivDel)
            AppCompatImageView ivDel;

            MemberViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            void setModel(DayWatch.WatchuserlistBean model) {
                // The delete icon is hidden for every member in this list, so cells are only shown
                // and tapped here.
                ivDel.setVisibility(View.GONE);
                tvName.setText(model.name);
            }
        }
    }
}
