/*
 * Shows the members of one sign-in activity, lets the user sign members in and handles the
 * activity's red packet. The activity id travels in the launching bundle and is read back for
 * every request. queryData loads a SignIn model into the shared signIn field, fills the list,
 * shows the success label once every member has signed in, and shows or hides the red-packet view.
 * A tap on a row whose state allows signing posts a sign-in and then reloads through queryData. A
 * tap on the red packet either shows the amount already received or opens a popup whose button
 * calls receiveDayRed, which shows the amount and reloads the list when the result is dismissed.
 */
package com.lanvobex.campus.ui.common.dorm;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.ShowOpenRedEndPop;
import com.lanvobex.campus.ui.common.card.ShowOpenRedFastPop;
import com.lanvobex.campus.ui.common.dorm.bean.AddSignInRequest;
import com.lanvobex.campus.ui.common.dorm.bean.GetRedRequest;
import com.lanvobex.campus.ui.common.dorm.bean.SignIn;
import com.lanvobex.campus.ui.common.dorm.bean.SignInRequest;
import com.lanvobex.campus.ui.student.main.personalcenter.OrangeAcquisitionStationActivity;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.DragView;
import com.lanvobex.campus.view.dialog.CommonDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

/**
 * description：签到
 */
public class SignInActivity extends BaseAppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_card_max_red)
    DragView ivCardMaxRed;
    @BindView(R.id.success)
    AppCompatTextView success;

    private ShowOpenRedFastPop showOpenRedFastPop;
    /**
     * Last model loaded by queryData; the red-packet click handler reads redPacket and
     * redPacketNumber from it, and code here makes that view visible only after this field has
     * been set.
     */
    private SignIn signIn;

    /**
     * Puts the activity id into the bundle under "activityId"; every request reads it back with a
     * default of 0.
     */
    public static void startActivity(AppCompatActivity mActivity, int activityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        Utils.startIntent(mActivity, SignInActivity.class, bundle);
    }

    /**
     * Row adapter for item_list_sign_in; queryData replaces its data with the loaded member list.
     */
    private SimpleRecyclerAdapter<SignIn.MemberlistBean> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_sign_in);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Binding has to come before initView, which uses recyclerView and ivCardMaxRed.
        ButterKnife.bind(this);
        setCenterTitle("签到");
        setEnabledNavigation(true);
        // The adapter and click handlers are attached before queryData starts, so they are ready
        // when the reply arrives.
        initView();
        queryData();
    }

    private void initView() {
        // Each bind wraps the row view in a new ViewHolder, fills it from the member and replaces
        // the follow button's click listener.
        listAdapter.setOnBindViewListener((position1, model12, convertView) -> {
            SignInActivity.ViewHolder holder = new SignInActivity.ViewHolder(convertView);
            holder.setModel(model12);
            holder.follow.setOnClickListener(v -> {
                // The device's ANDROID_ID is read on each tap and sent with the sign-in.
                String androidId = Settings.System.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Only state 1, shown as the themed "签到" button, sends a request; a tap on any
                // other state does nothing.
                if (model12.flag == 1) {
                    // The member id is sent as a string by concatenating it with an empty string.
                    AddSignInRequest request = new AddSignInRequest(getIntent().getIntExtra("activityId", 0), "" + model12.id, androidId);
                    HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(),
                            request.getBody()), new RxRetrofitCallback<String>() {
                        @Override
                        public void onSuccess(String data, Object TAG) {
                            // A JSON body counts as success and shows the two text fields in a
                            // dialog; any other body is shown as a toast. Both paths reload the
                            // list.
                            if (JsonUtils.isJson(data)) {
                                String textone = JsonUtils.getString(data, "textone");
                                String texttwo = JsonUtils.getString(data, "texttwo");
                                queryData();
                                new CommonDialog().setMessage(textone+"\n"+texttwo)
                                        .setOkButtonClickListener("前往橙子收购站", (dialog, which) -> {
                                            Utils.startIntent(mActivity, OrangeAcquisitionStationActivity.class);
                                            finish();
                                        })
                                        .setTitle("签到成功")
                                        .show(getSupportFragmentManager());
                            } else {
                                showToast(data);
                                queryData();
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            showToast(message);
                        }
                    });
                }
            });
        });
        recyclerView.setAdapter(listAdapter);

        ivCardMaxRed.setOnClickListener(v -> {
                    // DragView reports a drag for a touch that moved the view, and that touch is
                    // not treated as a tap.
                    if (ivCardMaxRed.isDrag()) {
                        return;
                    }
                    // redPacket 2 means the packet was already opened, so its stored amount is
                    // shown; any other value opens the opener popup. Example: redPacketNumber 150
                    // becomes 150 / 100 = 1.50 at scale 100, which is then shown as "1.5".
                    if (signIn.redPacket == 2) {
                        Double amount = new BigDecimal(signIn.redPacketNumber).divide(new BigDecimal(Double.toString(100)), 100, BigDecimal.ROUND_HALF_UP).doubleValue();
                        new ShowOpenRedEndPop(mActivity, String.valueOf(amount)).showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
                    } else {
                        showOpenRed();
                    }
                }
        );
    }

    /**
     * Loads the activity and refreshes the list; it is called again after each sign-in and after a
     * red packet is opened.
     */
    final void queryData() {
        int activityId = getIntent().getIntExtra("activityId", 0);
        SignInRequest request = new SignInRequest(activityId);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(),
                request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object TAG) {
                signIn = JsonUtils.getModel(data, SignIn.class);
                // A null model or an empty or null member list leaves the list, the success label
                // and the red-packet view as they were.
                if (null != signIn) {
                    if (null != signIn.memberlist && signIn.memberlist.size() > 0) {
                        // 判断签到是否完全
                        int flag = 0;
                        for (SignIn.MemberlistBean modelExtend : signIn.memberlist) {
                            if (modelExtend.flag == 3) {
                                ++flag;
                            }
                        }
                        if (flag == signIn.memberlist.size()) {
                            success.setVisibility(View.VISIBLE);
                        }
                        listAdapter.setDataList(signIn.memberlist);
                        // 0 hides the red packet, and any other value shows it.
                        if (signIn.redPacket != 0) {
                            ivCardMaxRed.setVisibility(View.VISIBLE);
                        } else {
                            ivCardMaxRed.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                showToast(message);
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.ivAvater)
        CircleImageView ivAvater;
        @BindView(R.id.tvUserName)
        AppCompatTextView tvUserName;
        @BindView(R.id.follow)
        AppCompatTextView follow;

        /**
         * Text for each member state, indexed directly by flag, so flag must lie between 0 and 4.
         */
        private String[] followFlag = {"未知状态", "签到", "未签到", "已签到", "签到失败"};

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        void setModel(SignIn.MemberlistBean model) {
            ImageUtils.displayDefaultSex(ivAvater.getContext(),
                    model.headImgUrl, ivAvater, model.sex);
            tvUserName.setText(model.name);
            follow.setText(followFlag[model.flag]);
            // State 1 gets the theme background and white text; every other state gets gray with
            // dark text.
            follow.setBackgroundResource(model.flag == 1 ? R.drawable.bg_theme_shape_circle : R.drawable.bg_shape_circle_gray);
            follow.setTextColor(model.flag == 1 ? 0xFFFFFFFF : 0xFF383838);
        }
    }

    /**
     * The opener popup is created once and reused; its click listener is set again on every call.
     */
    private void showOpenRed() {
        if (showOpenRedFastPop == null) {
            showOpenRedFastPop = new ShowOpenRedFastPop(mActivity);
        }
        showOpenRedFastPop.setOnClickListener(v -> {
            //点击开按钮开启红包
            receiveDayRed();
        });
        showOpenRedFastPop.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Posts the open-packet request for this activity; a non-JSON success body is silently
     * ignored.
     */
    private void receiveDayRed() {
        int activityId = getIntent().getIntExtra("activityId", 0);
        GetRedRequest getRedRequest = new GetRedRequest(activityId);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getRedRequest.url(),
                getRedRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object TAG) {
                if (JsonUtils.isJson(data)) {
                    String number = JsonUtils.getString(data, "redPacketNumber");
                    // The string amount is divided by 100 at scale 100 with half-up rounding, so
                    // "250" is shown as "2.5".
                    Double amount = new BigDecimal(number).divide(new BigDecimal(Double.toString(100)), 100, BigDecimal.ROUND_HALF_UP).doubleValue();
                    ShowOpenRedEndPop pop = new ShowOpenRedEndPop(mActivity, String.valueOf(amount));
                    // Dismissing the result reloads the list, so the next signIn carries the
                    // packet's new state.
                    pop.setOnClickListener(v -> {
                        pop.dismiss();
                        queryData();
                    });
                    pop.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                showToast(message);
            }
        });
    }
}
