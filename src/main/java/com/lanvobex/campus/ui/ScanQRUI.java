/*
 * Runs a QR scan screen whose behaviour depends on the title passed in the launching intent.
 * initData reads that title, and codeDecoded stores each decoded string in currentNumber. The
 * string then goes either to a ReadCodeRequest through Retrofit or to the seat, sign-in or report
 * endpoints through okHttpUtil. Replies on the okHttpUtil path come back through the Handler,
 * keyed by the codes 292 and 294, while Retrofit replies are handled in the subscriber lambdas.
 * Latitude and longitude arrive asynchronously over RxBus and are read by the request builders.
 * Every Rx subscription is held in one CompositeDisposable, which onDestroy disposes.
 */
package com.lanvobex.campus.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.zxing.BaseCaptureActivity;
import com.lanvobex.campus.base.zxing.view.ViewfinderView;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.event.LocationEvent;
import com.lanvobex.campus.bean.event.UpdataIconEvent;
import com.lanvobex.campus.bean.event.ZxingCodeEvent;
import com.lanvobex.campus.bean.request.ReadCodeRequest;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.ApiServer;
import com.lanvobex.campus.network.retrofit.RetrofitUtil;
import com.lanvobex.campus.ui.common.chat.FriendsInfoActivity;
import com.lanvobex.campus.ui.common.chat.FriendsNonInfoActivity;
import com.lanvobex.campus.ui.common.chat.bean.ZxingBean;
import com.lanvobex.campus.ui.common.chat.group.GroupZxingInfoActivity;
import com.lanvobex.campus.utils.AMapLocationUtils;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.dialog.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码扫描的界面：
 * 该界面是二维码扫码结果的页面，针对不同的二维码结果请求不同的接口，然后执行对应的逻辑
 */
public class ScanQRUI extends BaseCaptureActivity{

    /**
     * Holds the last decoded text. The Handler reads it again when a reply arrives, to build the
     * seat label, so a later scan overwrites what the reply handling sees.
     */
    private String currentNumber;
    @BindView(R.id.tv_input_number)
    TextView tvInputNumber;
    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    /**
     * Screen mode, read from the set_qr extra in initData and set to an empty string when the
     * intent has no extras bundle. codeDecoded compares it exactly, while sendToServers,
     * finishForResult and initData test it by substring.
     */
    String title;

    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    /**
     * Stay 0.0 until a LocationEvent with code 103 arrives, and are sent as they stand, so a scan
     * made before the first fix reports 0.0, 0.0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    @Override
    protected void initView() {
        // The layout must be set before the lookups and the ButterKnife bind below, because they
        // search it for their views.
        setContentView(R.layout.ui_scanqr);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capturePreview);
        ViewfinderView finderView = (ViewfinderView) findViewById(R.id.captureFinderView);
        // Hands the preview surface and the viewfinder overlay to BaseCaptureActivity.
        init(surfaceView, finderView);
        bind = ButterKnife.bind(this);
        setEnabledNavigation(true);
        // Created before any subscription is added to it. onDestroy disposes it unconditionally.
        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(RxBus.getInstance().toObservable(LocationEvent.class)
                .subscribe(new Consumer<LocationEvent>() {
                    @Override
                    public void accept(LocationEvent locationEvent) throws Exception {
                        // 定位成功则记录经纬度，否则重新定位
                        if (locationEvent.code == 103) {
                            mCurrentLat = locationEvent.location.getLatitude();
                            mCurrentLon = locationEvent.location.getLongitude();
                        } else {
                            // Any other code starts a new location request, so the subscriber
                            // keeps asking until an event with code 103 comes back.
                            AMapLocationUtils.getInstance().location(mActivity);
                        }
                    }
                }));
    }

    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels the location subscription and any pending read-code request, so their
        // callbacks cannot run against the destroyed activity.
        mCompositeDisposable.dispose();
        AMapLocationUtils.getInstance().destroyLocation();
    }

    @Override
    protected void initEvent() {
    }

    /**
     * 扫描结果返回
     * @param number 扫描结果
     */
    @Override
    protected void codeDecoded(String number) {
        currentNumber = number;
        // An exact match on one of the four activity titles routes to the read-code request. Every
        // other title, including an empty one, takes the digits-only seat, sign-in or report path.
        if (!("活动签到".equals(title) || "活动签退".equals(title) || "扫一扫".equals(title) || "扫码签到/签退".equals(title))) {

            sendToServers();

        } else {
            Random random2 = new Random();
            // Math.random() lies in [0, 1), so the factor lies in [1, 10) and the cast gives 10000
            // to 99999. For example, 0.5 gives 55000, and the sign becomes UNLIFE55000.
            int number2 = (int) ((Math.random() * 9 + 1) * 10000);
            StringBuffer SN = new StringBuffer().append("UNLIFE").append(number2);
            Activitycheckinout(currentNumber,SN.toString());
        }

        LogUtil.e("扫描结果：" + currentNumber);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed for every message, before any of the early returns below.
            progressDismiss();
            switch (msg.what) {
                case 292://签到选座
                    OkHttpBean contextById = (OkHttpBean) msg.obj;
                    // A transport failure only shows a toast, and the scanner stays open.
                    if (contextById.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean bean = okHttpUtil.contextToBean(contextById.getContext());
                    LogUtil.e("选座返回：" + bean.toString());
                    Log.e("esss",bean.toString());
                    // When dontGoLogin returns false, nothing more is done for this reply.
                    if (!bean.dontGoLogin(ScanQRUI.this)) {
                        return;
                    }
                    intent = new Intent(ScanQRUI.this, SeatSuccessOrFaildUI.class);
                    if (bean.success) {
                        if (currentNumber.length() >= 8) {//格式正确情况下
                            // Characters at index 4 to 6 give the table and index 7 onward give
                            // the seat. For example, 12340050012 yields 5桌12座. sendToServers has
                            // already rejected non-digit text, so Integer.valueOf only sees
                            // digits.
                            int area = Integer.valueOf(currentNumber.substring(4, 7));
                            int seat = Integer.valueOf(currentNumber.substring(7));
                            intent.putExtra("NUMBERS", area + "桌" + seat + "座");
                        }
                        // Falls back to the default text when the server message is empty.
                        intent.putExtra("MESSAGE", isNullStr(bean.message) ? "签到成功" : bean.message);

                        // Only a non-empty data string other than the literal text null is
                        // forwarded as alldata.
                        if (!TextUtils.isEmpty(bean.data) && !"null".equals(bean.data)) {
                            intent.putExtra("alldata", bean.data);
                        }

                        startActivity(intent);
                        finish();
                    } else {
                        // On failure the result screen opens with an empty seat label. This
                        // scanner is not finished, so leaving the result screen returns to it.
                        intent.putExtra("NUMBERS", "");
                        intent.putExtra("MESSAGE", bean.message);
                        startActivity(intent);
                    }
                    break;

                case 294://举报
                    OkHttpBean contextById2 = (OkHttpBean) msg.obj;
                    //网络异常时提示重试
                    if (contextById2.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean bean1 = okHttpUtil.contextToBean(contextById2.getContext());
                    LogUtil.e("举报返回：" + bean1.toString());
                    // Uses the same dontGoLogin gate as the seat branch; when it returns false,
                    // neither the toast nor finish runs.
                    if (bean1.dontGoLogin(ScanQRUI.this)) {
                        if (bean1.success) {//上报成功
                            // On success, finishForResult picks the toast from the title and
                            // closes the screen.
                            finishForResult(currentNumber);
                        } else {//上报失败，提示信息
                            showToast("提示：" + bean1.message);
                            finish();
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Sends the scanned text, the device's ANDROID_ID and the random sign as a ReadCodeRequest on
     * the io scheduler, and handles the reply on the main thread. A successful reply carries a
     * ZxingBean whose numeric type picks the action. A failed reply or an error shows a dialog
     * whose button closes the screen.
     */
    private void Activitycheckinout(String text,String SN) {
        ReadCodeRequest request = new ReadCodeRequest()
                .setText(text)
                .setDevice(Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID))
                .setAppSign(SN);
        mCompositeDisposable.add(RetrofitUtil.getInstance()
                .retrofit()
                .create(ApiServer.class)
                .doPost(request.url(),
                        request.getBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringRxRetrofitResponse -> {
                    if (stringRxRetrofitResponse.success) {
                        ZxingBean bean = JsonUtils.getFastJsonModel((String)  stringRxRetrofitResponse.data, ZxingBean.class);
                        int type = Integer.valueOf(bean.type);
                        // In the combined sign-in/sign-out mode only type 5 counts as a match.
                        // Either outcome posts a ZxingCodeEvent carrying the result and finishes
                        // when the dialog button is pressed. The return skips the general type
                        // dispatch below.
                        if(title.equals("扫码签到/签退")){
                            if(type == 5){
                                new CommonDialog()
                                        .setMessage( stringRxRetrofitResponse.message)
                                        .setTitle("扫描二维码成功")
                                        .setOkButtonClickListener("我知道了", (dialog, which) -> {
                                            RxBus.getInstance().post(new ZxingCodeEvent(true));
                                            finish();
                                        })
                                        .show(this.getSupportFragmentManager());
                                return;
                            }else{
                                new CommonDialog()
                                        .setMessage("请扫描课程相关二维码")
                                        .setTitle("扫描二维码失败")
                                        .setOkButtonClickListener("我知道了", (dialog, which) -> {
                                            RxBus.getInstance().post(new ZxingCodeEvent(false));
                                            finish();
                                        })
                                        .show(this.getSupportFragmentManager());
                                return;
                            }
                        }
                        if(type == 2){
                            ZxingBean.UserBean user = bean.user;
                            // If isfriend equals 1, the friend profile opens. Otherwise the
                            // non-friend profile opens, unless the scanned id equals the current
                            // user's id, in which case nothing happens and the scanner stays open.
                            if (user.isfriend == 1) {
                                // 已经是好友
                                startActivity(new Intent(mActivity, FriendsInfoActivity.class)
                                        .putExtra("key.member.id", Long.valueOf(bean.user.id)));
                            } else if (!String.valueOf(user.id).equals(UserHelper.getUserId())) {
                                startActivity(new Intent(mActivity, FriendsNonInfoActivity.class)
                                        .putExtra("key.member.id", Long.valueOf(bean.user.id)));
                            }
                        }else if(type == 3){
                            // Type 3 opens the group info screen with the group embedded in the
                            // reply.
                            GroupZxingInfoActivity.startActivity(mActivity, bean.group);
                        }
                        else if(type == 4){
                            // Type 4 broadcasts an UpdataIconEvent, shows the server message and
                            // closes the scanner.
                            RxBus.getInstance().post(new UpdataIconEvent("ssss"));
                            showToast( stringRxRetrofitResponse.message);
                            finish();
                        }
                        else if(type == 5){
                        }
                        else{
                            // Unrecognised types only show the server message and leave the
                            // scanner open.
                            showToast( stringRxRetrofitResponse.message);
                        }
                    } else {
                        // A reply flagged unsuccessful shows the server message, and the dialog
                        // button closes the screen.
                        new CommonDialog()
                                .setMessage( stringRxRetrofitResponse.message)
                                .setTitle("扫描二维码失败")
                                .setOkButtonClickListener("我知道了", (dialog, which) -> {
                                    finish();
                                })
                                .show(this.getSupportFragmentManager());
                    }
                }, throwable -> {
                    // Any error delivered to this consumer shows its message in the same closing
                    // dialog.
                    new CommonDialog()
                            .setMessage( throwable.getMessage())
                            .setTitle("扫描二维码失败")
                            .setOkButtonClickListener("我知道了", (dialog, which) -> {
                                finish();
                            })
                            .show(this.getSupportFragmentManager());
                }));
    }

    //区分是上报还是选座
    private void sendToServers() {
        LogUtil.e(currentNumber + "，长度：" + currentNumber.length() + "。是否符合规则：" + isNullStr(currentNumber) + "-" + (currentNumber.length() != 8) + "-" + !currentNumber.matches("^[0-9]*$"));
        // Empty or non-digit text ends the scan here. For example, A123 is rejected and 0012345
        // passes.
        if (isNullStr(currentNumber) || !currentNumber.matches("^[0-9]*$")) {
            showToast("请扫描正确的二维码");
            finish();
            return;
        }
        // The title tests run in this order, so a title containing both 选座 and 签到 takes the
        // offline seat request. A title with none of the three keywords sends nothing and leaves
        // the scanner open.
        if (title.contains("选座")) {
        	// 选座或者签到，加上reqType,以及经纬度
            if (!isNullStr(currentNumber)) {
                JSONObject jsonObject = new JSONObject();
                Random mRandom = new Random();
                try {
                    jsonObject.put("serialNumber", currentNumber);
                    // The value offline marks the seat request. The sign-in branch below sends the
                    // same fields to the same endpoint with reqType sign, and both replies return
                    // as code 292.
                    jsonObject.put("reqType", "offline");
                    jsonObject.put("longitude", mCurrentLon);
                    jsonObject.put("latitude", mCurrentLat);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // progressShow runs only when requestJson returns true; the Handler dismisses it
                // when the reply arrives.
                if (okHttpUtil.requestJson(sessionId, "https://www.campus-api.example/Campus/student/library/chooseSeat", jsonObject, handler, 292)) {
                    progressShow();
                }
            }
        } else if(title.contains("签到")){
            // 选座或者签到，加上reqType,以及经纬度
            if (!isNullStr(currentNumber)) {
                JSONObject jsonObject = new JSONObject();
                Random mRandom = new Random();
                try {
                    jsonObject.put("serialNumber", currentNumber);
                    jsonObject.put("reqType", "sign");
                    jsonObject.put("longitude", mCurrentLon);
                    jsonObject.put("latitude", mCurrentLat);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (okHttpUtil.requestJson(sessionId, "https://www.campus-api.example/Campus/student/library/chooseSeat", jsonObject, handler, 292)) {
                    progressShow();
                }
            }
        } else if (title.contains("举报")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("serialNumber", currentNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The report sends only the serial number, and its reply returns as code 294.
            if (okHttpUtil.requestJson(sessionId, "https://www.campus-api.example/Campus/student/library/accuse", jsonObject, handler, 294)) {
                progressShow();
            }
        }
    }

    /**
     * 根据标题提示操作成功并关闭界面
     */
    private void finishForResult(String number) {
        // Only the report reply calls this method, so under a report title the first branch
        // applies.
        if (title.contains("举报")) {
            showToast("举报成功");
        } else if (title.contains("签到")) {
            showToast("签到成功");
        } else if (title.contains("选座")) {
            showToast("选座成功");
        }
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {
        try {
            // getExtras() returns null when the intent has no extras; the resulting
            // NullPointerException is caught below.
            title = getIntent().getExtras().getString("set_qr");
        } catch (NullPointerException e) {//没有传入标题
            title = "";
        }

        tvTopTitle.setText(title);
        setCenterTitle(title);
        //针对不同的功能设置不同的按钮区域显示
        if ("活动签到".equals(title) || "活动签退".equals(title) || "扫一扫".equals(title)) {
            tvInputNumber.setVisibility(View.GONE);
        } else {
            // The default hint ends in 选座; the report and sign-in titles only swap the final word.
            String html = "扫不出来？试试<font color='#FE8C50'>输入编码</font>选座";
            if (title.contains("举报")) {
                html = "扫不出来？试试<font color='#FE8C50'>输入编码</font>举报";
            } else if (title.contains("签到")) {
                html = "扫不出来？试试<font color='#FE8C50'>输入编码</font>签到";
                tvInputNumber.setVisibility(View.GONE);
            }
            tvInputNumber.setText(Html.fromHtml(html));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the scanner directly and consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_input_number, R.id.iv_retuen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_input_number:
                // Manual entry passes the current title on as TITLE, so the input screen can act
                // in the same mode.
                intent = new Intent(this, InputNumberUI.class);
                intent.putExtra("TITLE", title);
                startActivity(intent);
                break;
            //返回
            case R.id.iv_retuen:
                finish();
                break;
        }
    }
}
