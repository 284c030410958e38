/*
 * Shows the outcome of choosing a library seat. The screen reads a seat number, a message, a flag
 * and an optional JSON reward record from the Intent extras, then shows either the success or the
 * failure panel, plus a reward panel when the record is present. initView sets the layout, binds
 * the views, sets up the scratch mask and the two-column ad grid, and starts the ad request.
 * initData touches those bound views, so it needs initView to have run first. The reward button
 * posts a claim request with the record id parsed in initData, and the return and submit buttons
 * go back to StudentMainActivity.
 */
package com.lanvobex.campus.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.base.WebActivity;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.StudentMainActivity;
import com.lanvobex.campus.ui.student.main.ScratchView;
import com.lanvobex.campus.ui.student.main.personalcenter.OrangeAcquisitionStationActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.model.ChooseSeat;
import com.lanvobex.campus.ui.student.main.personalcenter.request.GetSignRewardRequest;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetSignAdvertising;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetSignAdvertisingRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：选座成功与失败页面
 */
public class SeatSuccessOrFaildUI extends BaseActivity {

    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_seatnumber)
    TextView tvSeatnumber;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.btn_submit_success)
    Button btnSuccess;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.tv_fail_message)
    TextView tvFailMessage;
    @BindView(R.id.btn_submit_faild)
    Button btnFaild;
    @BindView(R.id.ll_faild)
    LinearLayout llFaild;

    @BindView(R.id.advertisementrecy)
    RecyclerView advertisementrecy;

    @BindView(R.id.scratch_view)
    ScratchView scratchView;

    @BindView(R.id.receivetxt)
    TextView receivetxt;

    @BindView(R.id.receivebtn)
    AppCompatButton receivebtn;

    @BindView(R.id.receiveinstruction)
    AppCompatTextView receiveinstruction;

    @BindView(R.id.receivelinear)
    LinearLayout receivelinear;

    /**
     * Comes from the FROMSEAT extra. When true, initData overwrites the success text after the
     * panels are chosen.
     */
    private boolean from;

    private String numbers;
    private String message;

    /**
     * Inflates advertisementitemlayout for each row. queryGetSignAdvertising replaces its data
     * list when the ads arrive.
     */
    private SimpleRecyclerAdapter<GetSignAdvertising> listAdapter = new SimpleRecyclerAdapter<>(R.layout.advertisementitemlayout);

    @Override
    protected void initEvent() {

    }

    private List<GetSignAdvertising> gameList;

    private String alldata;
    /**
     * Starts as an empty ChooseSeat and is replaced by the parsed alldata JSON when that extra is
     * present. onClick reads its record id from here.
     */
    private ChooseSeat chooseSeat;

    @Override
    protected void initData() {
        numbers = getIntent().getStringExtra("NUMBERS");
        message = getIntent().getStringExtra("MESSAGE");
        alldata = getIntent().getStringExtra("alldata");
        chooseSeat = new ChooseSeat();
        // The literal string "null" counts as no data, so a serialized null payload hides the
        // reward panel just as a missing extra does.
        if (!TextUtils.isEmpty(alldata) && !"null".equals(alldata)) {
            chooseSeat = JsonUtils.getModel(alldata, ChooseSeat.class);
            receivelinear.setVisibility(View.VISIBLE);
            receiveinstruction.setText(chooseSeat.getReceiveinstruction());
            // A value of 1 shows the provider and the amount and reveals the claim button. Any
            // other value shows the consolation text and hides the button, so a claim can't be
            // started.
            if (chooseSeat.getIsHasReward() == 1) {
                //中奖了
                receivetxt.setText("恭喜你获得由 "+chooseSeat.getProvider()+" 提供的签到惊喜红包￥"+chooseSeat.getReward());
                receivebtn.setVisibility(View.VISIBLE);
            } else {
                receivetxt.setText("很遗憾，你没有中奖，但惊喜红包的价值远没有知识的价值高，加油吧同学！");
                receivebtn.setVisibility(View.GONE);
            }
        } else {
            receivelinear.setVisibility(View.GONE);
        }
        from = getIntent().getBooleanExtra("FROMSEAT", false);
        // With a seat number, the success panel shows it. MESSAGE replaces the default success
        // text only when it is present too. Otherwise the failure panel shows MESSAGE as the
        // reason.
        if (!isNullStr(numbers)) {
            llSuccess.setVisibility(View.VISIBLE);
            tvSeatnumber.setText(numbers);
            llFaild.setVisibility(View.GONE);
            if (!isNullStr(message)) {
                tvSuccess.setText(message);
            }
        } else {
            llSuccess.setVisibility(View.GONE);
            llFaild.setVisibility(View.VISIBLE);
            tvFailMessage.setText(message);
        }
        // Runs after the panel choice, so with FROMSEAT set this text replaces any MESSAGE placed
        // in tvSuccess above.
        if (from) {
            tvSuccess.setText("选座成功\n请在30分钟内进行签到");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.ui_seatsuccessorfaild);
        // The Unbinder is kept in the inherited bind field.
        bind = ButterKnife.bind(this);
        //初始化标题栏
        setCenterTitle("图书馆");
        setEnabledNavigation(true);
        // The visible title comes from setCenterTitle, so this TextView is left blank.
        tvTopTitle.setText("");

        Resources res = getResources();
        BitmapFactory.decodeResource(res, R.drawable.bg_sscratcharea_a);
        BitmapFactory.decodeResource(res, R.drawable.bg_sscratcharea_b);

        // Eraser size 80 and a solid mask colour with a watermark drawable make up the scratch-off
        // cover over the reward area.
        scratchView.setEraserSize(80);
        scratchView.setMaskColor(Color.parseColor("#FF8F4D"));
        scratchView.setWatermark(R.drawable.bg_sscratcharea_a);
        scratchView.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {
                // Once more than 40 percent is erased, the whole mask is hidden and cleared at
                // once. The null check matters because unbind sets scratchView to null, and a late
                // progress callback would otherwise throw.
                if (percent > 40 && scratchView != null) {
                    scratchView.setVisibility(View.GONE);
                    scratchView.clear();
                }
            }

            @Override
            public void onCompleted(View view) {

            }
        });



        listAdapter.setOnBindViewListener((position, model, convertView) -> {
            // A new ViewHolder is bound to the row view each time it is shown.
            ViewHolder viewHolder = new ViewHolder(convertView);
            //因为间距和个数都是一定的所以可以这样写代码[常亮大法]
            int width = Utils.getWidth(mActivity) - DensityUtil.dp2px(20);
            float itemWidth = width / 2;

            FrameLayout.LayoutParams layoutparams1 = new FrameLayout.LayoutParams((int) itemWidth, (int) (itemWidth / 4 * 3));

            viewHolder.advertisingframe.setLayoutParams(layoutparams1);

            ImageUtils.displayGlideRound(mActivity, model.getAdvertisingimg(), viewHolder.advertisingimg);
            viewHolder.advertisingtext.setText(model.getAdvertisingtext());

            viewHolder.advertisingframe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // urltype 1 opens advertisingurl in a WebActivity titled "详情". Any other value
                    // opens OrangeAcquisitionStationActivity and ignores the URL.
                    if (model.getUrltype() == 1) {
                        WebActivity.startActivity(mActivity, model.getAdvertisingurl(), "详情");
                    } else {
                        Intent intent = new Intent(mActivity, OrangeAcquisitionStationActivity.class);
                        startActivity(intent);
                    }
                }
            });
        });
        // The left and right padding add up to the 20dp taken off the screen width in the row size
        // calculation, so two rows of half that width fill the grid.
        advertisementrecy.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0);
        advertisementrecy.setLayoutManager(new GridLayoutManager(mActivity, 2));
        advertisementrecy.addItemDecoration(new GridSpacingDecoration(DensityUtil.dp2px(20), false));
        advertisementrecy.setNestedScrollingEnabled(false);
        advertisementrecy.setAdapter(listAdapter);
        queryGetSignAdvertising("1");
    }

    /**
     * Holds the views of one ad row. The constructor fills them through the generated ViewHolder
     * binding.
     */
    static class ViewHolder {
        @BindView(R.id.advertisingimg)
        AppCompatImageView advertisingimg;
        @BindView(R.id.advertisingtext)
        AppCompatTextView advertisingtext;
        @BindView(R.id.advertisingframe)
        FrameLayout advertisingframe;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @OnClick({R.id.iv_retuen, R.id.btn_submit_success, R.id.btn_submit_faild})
    public void onViewClicked(View v) {
        // All three ids lead to the same place: open StudentMainActivity and finish this screen so
        // back doesn't return to it.
        switch (v.getId()) {
            case R.id.iv_retuen:
            case R.id.btn_submit_success:
                intent = new Intent(this, StudentMainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_submit_faild:
                intent = new Intent(this, StudentMainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 签到广告
     *
     * @param type
     */
    private void queryGetSignAdvertising(String type) {
        GetSignAdvertisingRequest request = new GetSignAdvertisingRequest(type);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            public void onSuccess(String result, Object object) {
                // A null parse result becomes an empty list, so the adapter is never handed null.
                gameList = JsonUtils.getListModel(result, GetSignAdvertising.class);
                if (gameList == null) {
                    gameList = new ArrayList<>();
                }
                // The adapter's previous list is emptied before the new list is set.
                if (listAdapter.getDataList() != null) {
                    listAdapter.getDataList().clear();
                }
                listAdapter.setDataList(gameList);
            }

            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 领取签到红包
     *
     * @param signRecordId
     */
    private void queryGetSignRewardRequest(String signRecordId) {
        GetSignRewardRequest request = new GetSignRewardRequest(signRecordId);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            public void onSuccess(String result, Object object) {
                // On success the main screen opens and this one finishes. The server's result text
                // is then shown as a toast and the button is greyed and disabled.
                intent = new Intent(SeatSuccessOrFaildUI.this, StudentMainActivity.class);
                startActivity(intent);
                finish();
                showToast(result);
                receivebtn.setBackgroundResource(R.drawable.club_button_gray);
                receivebtn.setClickable(false);
            }

            public void onFailure(int code, String msg) {
                // Failure also greys out and disables the button, so the claim can't be retried
                // from this screen. Only the server message is shown.
                receivebtn.setBackgroundResource(R.drawable.club_button_gray);
                receivebtn.setClickable(false);
                showToast(msg);
            }
        });
    }

    @OnClick(R.id.receivebtn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.receivebtn:
                // The record id comes from the parsed alldata. The button is visible only when
                // isHasReward was 1, so this runs only with a parsed record.
                queryGetSignRewardRequest(chooseSeat.getSignRewardRecordId());
                break;
        }
    }
}
