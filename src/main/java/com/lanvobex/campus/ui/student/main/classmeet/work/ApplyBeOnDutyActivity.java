/*
 * Asks the member tapped on a duty slot to swap that slot for one of the user's own slots.
 * onCreate shows the wanted slot and member from the launch extras and then loads the user's own
 * slots into a single-choice list. The checked state lives in each UserWatchInfo's isCheck. The
 * menu's submit action checks that a slot is picked and a reason given, then apply sends the swap
 * request and closes the screen.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.DayWatch;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.UserWatchInfo;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetWatchRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.SaveUnionwatchmodulationRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;

import java.util.List;

/**
 * 调换值班: asks the member tapped on a duty slot to swap with one of the user's own slots. The
 * member approves the swap.
 */
public class ApplyBeOnDutyActivity extends BaseAppCompatActivity {

    private DayWatch dayWatch;
    private DayWatch.WatchuserlistBean member;
    private EditText editReason;
    /**
     * Rows are drawn by BeOnDutyActivity.bindWatch. Which row is picked is kept on each item's
     * isCheck, not in the adapter.
     */
    private SimpleRecyclerAdapter<UserWatchInfo> watchAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_be_on_duty);

    /**
     * position is the index of the tapped member in the slot's member list.
     */
    public static void startActivity(AppCompatActivity activity, DayWatch model, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dayWatch", model);
        bundle.putInt("position", position);
        Utils.startIntent(activity, ApplyBeOnDutyActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_be_on_duty);
        setCenterTitle("调换值班");
        setEnabledNavigation(true);
        dayWatch = (DayWatch) getIntent().getSerializableExtra("dayWatch");
        // position defaults to 0 and indexes the slot's member list directly.
        member = dayWatch.watchuserlist.get(getIntent().getIntExtra("position", 0));
        ((TextView) findViewById(R.id.tvDay)).setText(dayWatch.watchdate);
        ((TextView) findViewById(R.id.tvTime)).setText(dayWatch.begintime + "-" + dayWatch.endtime);
        ((TextView) findViewById(R.id.tvPlace)).setText(dayWatch.place);
        ((TextView) findViewById(R.id.tvMemberName)).setText(member.name);
        editReason = findViewById(R.id.editReason);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setNestedScrollingEnabled(false);
        // One of the user's slots is picked as the one given in exchange.
        watchAdapter.setOnBindViewListener((index, watch, itemView) -> {
            BeOnDutyActivity.bindWatch(watch, itemView);
            itemView.findViewById(R.id.ivCheck).setVisibility(watch.isCheck ? View.VISIBLE : View.INVISIBLE);
            // Tapping a row sets isCheck to true only for that item, matched by reference, and to
            // false for all others. notifyDataSetChanged then redraws every check mark.
            itemView.setOnClickListener(v -> {
                for (UserWatchInfo other : watchAdapter.getDataList()) {
                    other.isCheck = other == watch;
                }
                watchAdapter.notifyDataSetChanged();
            });
        });
        recyclerView.setAdapter(watchAdapter);
        queryMyWatches();
    }

    private void queryMyWatches() {
        // Loads the slots of the current user's union member id, which are the slots that can be
        // offered in exchange.
        GetWatchRequest request = new GetWatchRequest(UserHelper.getIdentity().unionmemberid);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // Only a JSON array is taken as the list. Any other reply is shown as text, and
                // the list is left as it was.
                if (JsonUtils.isJsonArray(result)) {
                    List<UserWatchInfo> list = JsonUtils.getListModel(result, UserWatchInfo.class);
                    if (list != null) {
                        watchAdapter.setDataList(list);
                    }
                } else {
                    showToast(result);
                }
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
        menu.getItem(0).setTitle("提交");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The loop keeps the last checked item. Because tapping allows only one checked item, that
        // is the picked slot.
        UserWatchInfo own = null;
        for (UserWatchInfo watch : watchAdapter.getDataList()) {
            if (watch.isCheck) {
                own = watch;
            }
        }
        // A slot is checked before the reason. An empty list, or one with nothing picked, stops at
        // the first toast.
        if (own == null) {
            showToast("请选择要调换的值班");
        } else if (TextUtils.isEmpty(editReason.getText().toString())) {
            showToast("请输入调换理由");
        } else {
            apply(own);
        }
        // The menu has one item, so any item selection runs these checks. super's result is
        // returned in every case.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The slot tapped is the one wanted; the member tapped on it approves the swap.
     */
    private void apply(UserWatchInfo own) {
        // oldunionwatchid is the user's own slot and unionwatchid is the slot that was tapped. The
        // tapped member is set as the approver.
        SaveUnionwatchmodulationRequest request = new SaveUnionwatchmodulationRequest()
                .setReason(editReason.getText().toString())
                .setOldunionwatchid(own.id)
                .setUnionmemberid(UserHelper.getIdentity().unionmemberid)
                .setApproverid(member.unionmemberid)
                .setUnionwatchid(Integer.valueOf(dayWatch.id));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // The reply text is shown and the screen closes after a successful send.
                showToast(result);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
