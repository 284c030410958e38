/*
 * Runs the beacon attendance screen. It reads a class schedule entry from the launching intent and
 * requires location services and Bluetooth. It then scans for beacons for eight seconds and posts
 * the collected beacon names and the device id to a sign-in or sign-out endpoint. The scan
 * callback adds names to the shared list, and the timer callback reads that list under the same
 * lock when it builds the request body. The reply comes back through handler, which updates the
 * status views and may show a reward panel whose button claims the reward over Retrofit.
 */
package com.lanvobex.campus.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minew.beacon.BeaconValueIndex;
import com.minew.beacon.BluetoothState;
import com.minew.beacon.MinewBeacon;
import com.minew.beacon.MinewBeaconManager;
import com.minew.beacon.MinewBeaconManagerListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.base.WebActivity;
import com.lanvobex.campus.bean.ClassScheduleBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.student.main.ScratchView;
import com.lanvobex.campus.ui.student.main.personalcenter.OrangeAcquisitionStationActivity;
import com.lanvobex.campus.ui.student.main.personalcenter.model.ChooseSeat;
import com.lanvobex.campus.ui.student.main.personalcenter.request.GetSignRewardRequest;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetSignAdvertising;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetSignAdvertisingRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;
import com.lanvobex.campus.view.GridSpacingDecoration;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceSingUi extends BaseActivity {
    private static int number = 1;
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * Holds the names of the beacons seen while scanning, with no duplicates. It is created at the
     * end of initView and locked on every read or write, because the ranging callback and the
     * timer callback both use it.
     */
    private List list;
    @BindView(R.id.image_jiance)
    ImageView image_jiance;
    @BindView(R.id.tv_jiance)
    TextView tv_jiance;
    @BindView(R.id.btn_submit_success)
    Button btn_submit_success;
    @BindView(R.id.scratch_view)
    ScratchView scratchView;
    @BindView(R.id.tvStartCheckBluetooth)
    AppCompatTextView tvStartCheckBluetooth;
    private CompositeDisposable mCompositeDisposable;
    private JSONObject jsonLoginData;

    @BindView(R.id.advertisementrecy)
    RecyclerView advertisementrecy;
    /**
     * Backs the two-column advertisement grid; each item view is bound through a new ViewHolder in
     * the listener set in initView.
     */
    private SimpleRecyclerAdapter<GetSignAdvertising> listAdapter = new SimpleRecyclerAdapter<>(R.layout.advertisementitemlayout);
    private List<GetSignAdvertising> gameList;
    @BindView(R.id.receivelinear)
    LinearLayout receivelinear;
    @BindView(R.id.receiveinstruction)
    AppCompatTextView receiveinstruction;
    @BindView(R.id.receivetxt)
    TextView receivetxt;
    @BindView(R.id.receivebtn)
    AppCompatButton receivebtn;
    /**
     * Filled from a successful sign reply that carries data; the receive button reads its reward
     * record id.
     */
    private ChooseSeat chooseSeat;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_deviceui);
        // Binding must come before any use of the @BindView fields below, including scratchView
        // and advertisementrecy.
        bind = ButterKnife.bind(this);
        mCompositeDisposable = new CompositeDisposable();
        setEnabledNavigation(true);
        // Missing extras or a BEAN value of the wrong type falls back to an empty bean, so later
        // reads of bean fields do not fail on null.
        try {
            bean = (ClassScheduleBean) getIntent().getExtras().getSerializable("BEAN");
        } catch (Exception e) {
            bean = new ClassScheduleBean();
        }
        // String.valueOf turns a null attendanceType into "null", which matches neither case and
        // leaves the title unset.
        switch (String.valueOf(bean.attendanceType)) {
            case "goSignIn":
                setCenterTitle("签到");
                break;
            case "goSignOut":
                setCenterTitle("签退");
                break;
        }
        // courseDetailId and android_id are later put into the sign request body.
        courseDetailId = bean.id;
        android_id = Settings.Secure.getString(mActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The session id is sent with each sign request in gethttp and gethttpout.
        sessionId = PreferenceUtil.getString(context, "sessionid");
        Resources resources = getResources();
        BitmapFactory.decodeResource(resources, R.drawable.bg_sscratcharea_a);
        BitmapFactory.decodeResource(resources, R.drawable.bg_sscratcharea_b);

        scratchView.setEraserSize(80);
        scratchView.setMaskColor(Color.parseColor("#FF8F4D"));
        scratchView.setWatermark(R.drawable.bg_sscratcharea_a);
        // The listener hides the scratch layer part of the way through erasing instead of waiting
        // for onCompleted.
        scratchView.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {
                // The mask is hidden and cleared once more than 40 percent is erased: at 41 it
                // goes, at exactly 40 it stays.
                if (percent > 40 && scratchView != null) {
                    scratchView.setVisibility(View.GONE);
                    scratchView.clear();
                }
            }

            @Override
            public void onCompleted(View view) {
            }
        });
        // Requests the advertisement list with type "2"; the result replaces listAdapter's data
        // when the call returns.
        queryGetSignAdvertising("2");
        listAdapter.setOnBindViewListener((pos, item, convertView) -> {
            // View绑定
            ViewHolder holder = new ViewHolder(convertView);
            //处理数据
            int w = (Utils.getWidth(mActivity) - DensityUtil.dp2px(20)) / 2;
            // Each cell is half of the screen width minus 20dp, at a 4:3 ratio. For example, on a
            // 1080px screen where 20dp is 60px, w = 510 and the height is (int) 382.5 = 382.
            FrameLayout.LayoutParams para2 = new FrameLayout.LayoutParams(w, (int) (w / 4.0f * 3.0f));
            holder.advertisingframe.setLayoutParams(para2);
            ImageUtils.displayGlideRound(mActivity, item.getAdvertisingimg(), holder.advertisingimg);
            holder.advertisingtext.setText(item.getAdvertisingtext());
            // A url type of 1 opens the item's URL in WebActivity; any other value opens
            // OrangeAcquisitionStationActivity.
            holder.advertisingframe.setOnClickListener((v) -> {
                if (item.getUrltype() == 1) {
                    WebActivity.startActivity(mActivity, item.getAdvertisingurl(), "详情");
                } else {
                    Intent i = new Intent(mActivity, OrangeAcquisitionStationActivity.class);
                    startActivity(i);
                }
            });
        });
        // The 10dp of padding on each side adds up to the 20dp subtracted from the screen width
        // when each cell is sized.
        advertisementrecy.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0);
        advertisementrecy.setLayoutManager(new GridLayoutManager(mActivity, 2));
        advertisementrecy.addItemDecoration(new GridSpacingDecoration(DensityUtil.dp2px(20), false));
        // Nested scrolling is turned off so the grid scrolls with the surrounding layout instead
        // of on its own.
        advertisementrecy.setNestedScrollingEnabled(false);
        advertisementrecy.setAdapter(listAdapter);
        // The manager must exist before onResume calls checkBluetooth, and list must exist before
        // the ranging callback or the timer uses it.
        initManager();
        list = new ArrayList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without location on, the GPS dialog is shown instead of a scan. After a sign-in or
        // sign-out succeeds, coming back to the screen does not start another scan.
        if (!isOPen()) {
            intentSetting();
        } else if (!signSucceeded) {
            checkBluetooth();
        }
    }

    /**
     * Returns true when either the GPS or the network location provider is enabled, and false only
     * when both are off.
     */
    public boolean isOPen() {
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps) {
            return true;
        }
        if (network) {
            return true;
        }
        return false;
    }

    public void intentSetting() {
        // The dialog cannot be cancelled, so the user either opens the location settings, after
        // which onResume checks again on return, or taps cancel, which closes the screen.
        DialogUtils.showDialog(mActivity).setTitle("提示").setMessage("请打开GPS").setPositiveButton("确定", (d, w) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0);
        }).setNegativeButton("取消", (d, w) -> {
            d.dismiss();
            finish();
        }).setCancelable(false).create().show();
    }

    private String singType;
    int courseDetailId;
    String android_id;//设备唯一码
    protected OkHttpUtil okHttpUtil;
    OkHttpBean.ContextBean contextBeanLogin;
    private MinewBeaconManager mMinewBeaconManager;
    private ClassScheduleBean bean;

    /**
     * Holds the views of one advertisement cell; a new holder is bound on every bind call rather
     * than kept on the view.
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

    /**
     * The start button and the retry button both run checkBluetooth again; the receive button
     * claims the reward whose record id came in the last successful reply.
     */
    @OnClick({R.id.tvStartCheckBluetooth, R.id.btn_submit_success, R.id.receivebtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStartCheckBluetooth:
                checkBluetooth();
                break;
            case R.id.btn_submit_success:
                checkBluetooth();
                break;
            case R.id.receivebtn:
                queryGetSignRewardRequest(chooseSeat.getSignRewardRecordId());
                break;
        }
    }

    /**
     * Both the success and the failure callback grey out and disable the receive button, so each
     * shown reward gets one claim attempt from this screen. The returned message is shown as a
     * toast either way.
     */
    private void queryGetSignRewardRequest(String id) {
        GetSignRewardRequest request = new GetSignRewardRequest(id);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String model, Object obj) {
                        showToast(model);
                        receivebtn.setBackgroundResource(R.drawable.club_button_gray);
                        receivebtn.setClickable(false);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        receivebtn.setBackgroundResource(R.drawable.club_button_gray);
                        receivebtn.setClickable(false);
                        showToast(msg);

                    }
                });
    }

    private void queryGetSignAdvertising(String type) {
        GetSignAdvertisingRequest request = new GetSignAdvertisingRequest(type);
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String model, Object obj) {
                        // A null parse result becomes an empty list, so the adapter is never given
                        // null; any old rows are cleared before the new list is set.
                        gameList = JsonUtils.getListModel(model, GetSignAdvertising.class);
                        if (gameList == null) {
                            gameList = new ArrayList<>();
                        }
                        if (listAdapter.getDataList() != null) {
                            listAdapter.getDataList().clear();
                        }
                        listAdapter.setDataList(gameList);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Builds the sign-in body from courseDetailId, the collected beacon names and the device id,
     * then posts it with the session id; the reply reaches handler as message 352.
     */
    private void gethttp() {
        // 创建okHttpClient对象
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jsonLoginData = new JSONObject();

        try {
            jsonLoginData.put("courseDetailId", courseDetailId);
            // Locked because the ranging callback may still add names while JSONArray copies the
            // list.
            synchronized (list) {
                jsonLoginData.put("ibeacondata", new JSONArray(list));
            }
            jsonLoginData.put("device", android_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.requestJson(sessionId, "https://www.campus-service.example/Campus/student/sign/signin", jsonLoginData, handler, 352);
    }

    /**
     * Same body as gethttp, posted to the sign-out path; the reply reaches handler as message 279.
     */
    private void gethttpout() {
        // 创建okHttpClient对象
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jsonLoginData = new JSONObject();

        try {

            jsonLoginData.put("courseDetailId", courseDetailId);
            synchronized (list) {
                jsonLoginData.put("ibeacondata", new JSONArray(list));
            }
            jsonLoginData.put("device", android_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.requestJson(sessionId, "https://www.campus-service.example/Campus/student/sign/signout", jsonLoginData, handler, 279);
    }

    private void initManager() {
        // The returned manager is used for the Bluetooth state check, for scanning and for the
        // listener set in getstar.
        mMinewBeaconManager = MinewBeaconManager.getInstance(this);
    }

    /**
     * Set by the first powered-off check, so the prompt to turn on Bluetooth is shown as a toast
     * only from the second such check on.
     */
    private boolean isFirst;
    /**
     * Set once a sign reply succeeds; after that, onResume no longer starts a new scan.
     */
    private boolean signSucceeded;

    /**
     * Created without an explicit looper, so it runs on the looper of the thread that builds the
     * activity. Message 279 is the sign-out reply from gethttpout and 352 is the sign-in reply
     * from gethttp.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress indicator is dismissed for every message, before the code is checked.
            progressDismiss();
            switch (msg.what) {
                case 279:
                    OkHttpBean obj = (OkHttpBean) msg.obj;
                    // On a transport failure the method shows a toast and returns early. The scan
                    // keeps running and the status views stay as they are.
                    if (obj.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    // Scanning stops as soon as the server gives any answer, whether it succeeds
                    // or fails.
                    mMinewBeaconManager.stopScan();
                    // 获取返回数据
                    contextBeanLogin = okHttpUtil.contextToBean(obj.getContext());
                    if (contextBeanLogin.isSuccess(DeviceSingUi.this)) {
                        tv_jiance.setText("签退成功！");
                        signSucceeded = true;
                        image_jiance.setBackgroundResource(R.drawable.teacher_zybzcg);
                        // An empty data field, or the literal text "null", hides the reward panel;
                        // any other data is parsed as a ChooseSeat.
                        if (TextUtils.isEmpty(contextBeanLogin.data) || "null".equals(contextBeanLogin.data)) {
                            receivelinear.setVisibility(View.GONE);
                        } else {
                            chooseSeat = JsonUtils.getModel(contextBeanLogin.data, ChooseSeat.class);
                            receivelinear.setVisibility(View.VISIBLE);
                            receiveinstruction.setText(chooseSeat.getReceiveinstruction());
                            // An isHasReward value of 1 shows the provider, the amount and the
                            // claim button; any other value shows the no-reward message and hides
                            // the button.
                            if (chooseSeat.getIsHasReward() == 1) {
                                receivetxt.setText("恭喜你获得由 " + chooseSeat.getProvider() + " 提供的签到惊喜红包" + "\n" + chooseSeat.getReward() + "元");
                                receivebtn.setVisibility(View.VISIBLE);
                            } else {
                                receivetxt.setText("很遗憾，你没有中奖，但惊喜红包的价值远没有知识的价值高，加油吧同学！");
                                receivebtn.setVisibility(View.GONE);
                            }
                        }
                        // After a success the submit button is hidden, so this screen offers no
                        // further retry.
                        btn_submit_success.setVisibility(View.GONE);
                    } else {
                        // Any unsuccessful reply shows the no-device message and turns the submit
                        // button into a retry that runs checkBluetooth again.
                        tv_jiance.setText("检测不到班级签到设备");
                        image_jiance.setBackgroundResource(R.drawable.failimage);
                        btn_submit_success.setText("再试试");
                        btn_submit_success.setVisibility(View.VISIBLE);
                    }
                    break;

                case 352:
                    // Handled the same way as the sign-out reply, with the sign-in success text.
                    OkHttpBean obj1 = (OkHttpBean) msg.obj;
                    if (obj1.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    mMinewBeaconManager.stopScan();
                    // 获取返回数据
                    contextBeanLogin = okHttpUtil.contextToBean(obj1.getContext());
                    if (contextBeanLogin.isSuccess(DeviceSingUi.this)) {
                        tv_jiance.setText("签到成功！");
                        signSucceeded = true;
                        image_jiance.setBackgroundResource(R.drawable.teacher_zybzcg);
                        if (TextUtils.isEmpty(contextBeanLogin.data) || "null".equals(contextBeanLogin.data)) {
                            receivelinear.setVisibility(View.GONE);
                        } else {
                            chooseSeat = JsonUtils.getModel(contextBeanLogin.data, ChooseSeat.class);
                            receivelinear.setVisibility(View.VISIBLE);
                            receiveinstruction.setText(chooseSeat.getReceiveinstruction());
                            if (chooseSeat.getIsHasReward() == 1) {
                                receivetxt.setText("恭喜你获得由 " + chooseSeat.getProvider() + " 提供的签到惊喜红包" + "\n" + chooseSeat.getReward() + "元");
                                receivebtn.setVisibility(View.VISIBLE);
                            } else {
                                receivetxt.setText("很遗憾，你没有中奖，但惊喜红包的价值远没有知识的价值高，加油吧同学！");
                                receivebtn.setVisibility(View.GONE);
                            }
                        }
                        btn_submit_success.setVisibility(View.GONE);
                    } else {
                        tv_jiance.setText("检测不到班级签到设备");
                        image_jiance.setBackgroundResource(R.drawable.failimage);
                        btn_submit_success.setText("再试试");
                        btn_submit_success.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 检测蓝牙是否打开
     */
    private void checkBluetooth() {
        // The start button is hidden first and shown again only in the powered-off case.
        BluetoothState bluetoothState = mMinewBeaconManager.checkBluetoothState();
        tvStartCheckBluetooth.setVisibility(View.GONE);
        switch (bluetoothState) {
            // A device without Bluetooth support closes the screen.
            case BluetoothStateNotSupported://不支持蓝牙
                image_jiance.setBackgroundResource(R.drawable.icon_qd_bt);
                showToast("不支持此设备");
                finish();
                break;
            case BluetoothStatePowerOff://蓝牙没有打开
                image_jiance.setBackgroundResource(R.drawable.icon_qd_bt);
                tv_jiance.setText("打开蓝牙检测签到设备");
                tvStartCheckBluetooth.setVisibility(View.VISIBLE);
                // The first powered-off result only updates the views; later ones also show the
                // toast.
                if (!isFirst) {
                    isFirst = true;
                } else {
                    showToast("请打开蓝牙");
                }
                break;
            case BluetoothStatePowerOn://蓝牙已经打开
                image_jiance.setBackgroundResource(R.drawable.icon_qd_bt);
                tv_jiance.setText("检测中...");
                // Scanning starts and the ranging listener is attached before the timer is set, so
                // names are collected during the whole 8-second wait.
                mMinewBeaconManager.startScan();
                getstar();
                // 扫描8秒后提交收集到的设备名
                mCompositeDisposable.clear();
                mCompositeDisposable.add(
                        Observable.timer(8, TimeUnit.SECONDS).subscribe((aLong) -> {
                            if (list != null) {
                                // Only an attendanceType of exactly "goSignIn" posts a sign-in;
                                // any other value, null included, posts a sign-out.
                                if ("goSignIn".equals(bean.attendanceType)) {
                                    gethttp();
                                } else {
                                    gethttpout();
                                }
                            }
                        }));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the timer stops a request from being sent after the screen closes. Scanning
        // stops, and the listener that refers to this activity is removed from the manager.
        mCompositeDisposable.dispose();
        mMinewBeaconManager.stopScan();
        mMinewBeaconManager.setDeviceManagerDelegateListener(null);
    }

    /**
     * Attaches the scan listener. Its ranging callback adds the names of the beacons it sees to
     * list, and state changes only show a toast. The appear and disappear callbacks do nothing.
     */
    private void getstar() {
        mMinewBeaconManager.setDeviceManagerDelegateListener(new MinewBeaconManagerListener() {

            /**
             * new beacons found by the manager
             *
             * @param minewBeacons  new beacons the manager scanned
             */
            @Override
            public void onAppearBeacons(List<MinewBeacon> minewBeacons) {

            }

            /**
             * beacons the manager considers disappeared
             *
             * @param minewBeacons  which disappeared beacons
             */
            @Override
            public void onDisappearBeacons(List<MinewBeacon> minewBeacons) {

            }

            /**
             * collects the names of all scanned beacons
             *
             * @param minewBeacons  all scanned beacons
             */
            @Override
            public void onRangeBeacons(List<MinewBeacon> minewBeacons) {

                // A name already in the list is skipped under the lock, so a beacon seen in many
                // ranging rounds is sent only once.
                for (MinewBeacon beacon : minewBeacons) {
                    //get beaconName
                    String beaconName = beacon.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_Name).getStringValue();
                    synchronized (list) {
                        if (!list.contains(beaconName)) {
                            list.add(beaconName);
                        }
                    }
                }
            }

            /**
             * this method will be called when bluetooth changed state
             *
             * @param state current state, you can process the different situation
             */
            @Override
            public void onUpdateState(BluetoothState state) {
                // Only the powered-on and powered-off states show a toast; other states are
                // ignored.
                switch (state) {
                    case BluetoothStatePowerOn:
                        showToast("蓝牙打开状态");
                        break;
                    case BluetoothStatePowerOff:
                        showToast("蓝牙关闭状态");
                        break;
                }
            }
        });
    }
}
