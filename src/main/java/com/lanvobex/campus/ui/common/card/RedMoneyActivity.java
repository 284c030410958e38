/*
 * Shows the reward state of one clock-in activity. queryClockLog posts the id and parses the reply
 * into clockLog, and setClockLogModel fills in the day count, the final reward row, the per-day
 * list and the sum of taken rewards. Tapping an untaken day and opening the final red packet both
 * go through receive. receive posts the claim and, on success, shows an end popup whose tap
 * reloads the log. clockLog is shared between the query and onViewClicked, and stays null until
 * the first successful reply.
 */
package com.lanvobex.campus.ui.common.card;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.bean.ClockLog;
import com.lanvobex.campus.ui.common.card.bean.request.GetClockLogRequest;
import com.lanvobex.campus.ui.common.card.bean.request.GetDatereWardRequest;
import com.lanvobex.campus.ui.common.card.bean.request.GetMaxMoneyRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.view.DragView;

import java.math.BigDecimal;

/**
 * Rewards of a clock-in activity ("activityId"), from its clock log: the days clocked in, each
 * day's reward (a not yet taken one is taken with a tap), their total, and the final reward, a
 * red packet that is opened once (/Campus/moringactivitysign/getFinalmoney).
 */
public class RedMoneyActivity extends BaseAppCompatActivity {

    AppCompatTextView tvCardMaxRedPrice;
    LinearLayout llMaxRedPrice;
    AppCompatTextView tvCardJackpotPrice;
    LinearLayout llJackpotTotal;
    AppCompatTextView tvCardRedMsg;
    DragView ivCardMaxRed;
    RecyclerView mRecyclerView;

    /**
     * Read once from the intent, and 0 if the extra is missing; both the log query and the final
     * reward claim send it.
     */
    private int activityId;
    /**
     * Null until a reply parses, so onViewClicked does nothing before the first load.
     */
    private ClockLog clockLog;
    private final SimpleRecyclerAdapter<ClockLog.ClockLogBean> logAdapter =
            new SimpleRecyclerAdapter<>(R.layout.item_list_red_money);

    public static void startActivity(AppCompatActivity activity, int activityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        Utils.startIntent(activity, RedMoneyActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_money);
        bind = ButterKnife.bind(this);
        setCenterTitle("我的奖金");
        setEnabledNavigation(true);
        activityId = getIntent().getIntExtra("activityId", 0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(logAdapter
                .setOnBindViewListener((position, log, view) -> {
                    ((TextView) view.findViewById(R.id.tvRedDate)).setText(log.date);
                    ((TextView) view.findViewById(R.id.tvRedReward)).setText("￥" + log.datereward);
                    ((TextView) view.findViewById(R.id.tvRedGet)).setText(log.isget == 1 ? "已领取" : "领取");
                })
                .setOnItemClickListener(v -> {
                    // The item view's tag must hold its Integer adapter position; the cast fails
                    // otherwise.
                    ClockLog.ClockLogBean log = logAdapter.getItem((Integer) v.getTag());
                    // Any isget other than 1 counts as untaken; a taken row ignores taps.
                    if (log.isget != 1) {
                        receive(new GetDatereWardRequest().setId(log.id), log.datereward);
                    }
                }));
        queryClockLog();
    }

    private void queryClockLog() {
        GetClockLogRequest request = new GetClockLogRequest().setId(activityId);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        // A reply that is not JSON is treated as a message and shown as it is.
                        if (!JsonUtils.isJson(response)) {
                            showToast(response);
                            return;
                        }
                        clockLog = JsonUtils.getFastJsonModel(response, ClockLog.class);
                        if (clockLog != null) {
                            setClockLogModel(clockLog);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void setClockLogModel(ClockLog model) {
        tvCardRedMsg.setText("已累计打卡" + model.clockIn + "天");
        llMaxRedPrice.setVisibility(TextUtils.isEmpty(model.finalmoney) ? View.GONE : View.VISIBLE);
        tvCardMaxRedPrice.setText("￥" + model.finalmoney);
        // The final red packet stays until it has been taken.
        ivCardMaxRed.setVisibility(model.finalmoneyisget == 1 ? View.GONE : View.VISIBLE);
        // Sums only taken rewards with BigDecimal, so decimal amounts add exactly: taken "1.20"
        // and "0.35" plus an untaken "2.00" give 1.55, shown as "￥1.55". Each taken datereward
        // must be a plain decimal string, since new BigDecimal throws on anything else; empty ones
        // are skipped.
        BigDecimal total = BigDecimal.ZERO;
        if (model.clockLog != null) {
            for (ClockLog.ClockLogBean log : model.clockLog) {
                if (log.isget == 1 && !TextUtils.isEmpty(log.datereward)) {
                    total = total.add(new BigDecimal(log.datereward));
                }
            }
            // The list is only replaced when the reply has a clockLog; with a null list the
            // previous rows stay while the total shows zero.
            logAdapter.setDataList(model.clockLog);
            logAdapter.notifyDataSetChanged();
        }
        llJackpotTotal.setVisibility(View.VISIBLE);
        tvCardJackpotPrice.setText("￥" + total.toPlainString());
    }

    /**
     * The final red packet; a drag ending on it is not a tap.
     */
    public void onViewClicked() {
        // Without a loaded log there is no finalmoney to show afterwards, so the tap is ignored.
        if (ivCardMaxRed.isDrag() || clockLog == null) {
            return;
        }
        ShowOpenRedFastPop openPop = new ShowOpenRedFastPop(mActivity);
        // Only the popup's own click sends the claim; the amount passed along is what the end
        // popup displays.
        openPop.setOnClickListener(v -> receive(new GetMaxMoneyRequest().setId(activityId), clockLog.finalmoney));
        openPop.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Shared by daily and final claims: request decides what is claimed, while money is only
     * handed to the end popup and never sent.
     */
    private void receive(PostRequest request, String money) {
        HttpUtil.startRetrofitCall(mActivity, true,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        // The response body is not read; any success shows the claimed amount.
                        ShowOpenRedEndPop endPop = new ShowOpenRedEndPop(mActivity, money);
                        endPop.setOnClickListener(v -> {
                            endPop.dismiss();
                            // Reloading refreshes the isget flags, the taken total and the red
                            // packet's visibility after the claim.
                            queryClockLog();
                        });
                        endPop.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }
}
