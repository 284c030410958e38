/*
 * Drives the student home screen: a banner carousel, a library room list with pull-to-refresh, and
 * shortcut buttons for QR scanning, sign-in, sign-out and seat return. Every server call goes
 * through OkHttpUtil.requestJson with the shared handler and an integer request code, and
 * handleMessage switches on that code to update views or start screens. Sign-in and sign-out share
 * one path: the button sets isSignin, getCourseList fetches the courses, and the code-260 reply
 * either opens the schedule screen or calls goSignout. Location fixes arrive as LocationEvent
 * objects on the RxBus and are cached in mCurrentLat and mCurrentLon for the sign requests.
 */
package com.lanvobex.campus.ui.student.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.rollviewpager.RollPagerView;
import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.RollPagerLoopPagerAdapter;
import com.lanvobex.campus.adapter.RoomRecylerViewAdapter;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.WebActivity;
import com.lanvobex.campus.bean.BannerBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.RoomBean;
import com.lanvobex.campus.bean.event.LocationEvent;
import com.lanvobex.campus.impl.OnFragmentChangeListener;
import com.lanvobex.campus.listener.onRoomListTouchListener;
import com.lanvobex.campus.ui.DeviceSingUi;
import com.lanvobex.campus.ui.ScanQRUI;
import com.lanvobex.campus.ui.ScheduleTableUI;
import com.lanvobex.campus.ui.common.card.CardStatusActivity;
import com.lanvobex.campus.utils.AMapLocationUtils;
import com.lanvobex.campus.utils.DialogUtil;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.RxHelper;
import com.lanvobex.campus.utils.SAlertDialog;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseFragment {

    /**
     * Holds a single color resource, passed to the refresh spinner as its color scheme in
     * initEvent.
     */
    private int[] colors = {R.color.text_color};
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rollpager)
    RollPagerView rollpager;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_signin)
    TextView tvSignin;
    @BindView(R.id.tv_comein)
    TextView tvComein;
    @BindView(R.id.tv_signout)
    TextView tvSignout;
    @BindView(R.id.tv_comeout)
    TextView tvComeout;
    @BindView(R.id.tv_homework)
    TextView tvHomework;
    @BindView(R.id.tv_libin)
    TextView tvLibin;
    @BindView(R.id.tv_others)
    TextView tvOthers;
    @BindView(R.id.recycler_room)
    RecyclerView recyclerRoom;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Minimum gap in milliseconds (5000) between accepted pull-to-refresh requests, measured from
     * thisTime.
     */
    private long refreshTime = 5 * 1000;
    private long lastTime;
    /**
     * Reference point for the refresh throttle; set when the view is created, on each rejected
     * pull and whenever a room-list reply ends an active refresh.
     */
    private long thisTime;

    RollPagerLoopPagerAdapter rollPagerLoopPagerAdapter;
    OkHttpUtil okHttpUtil;
    private List<BannerBean> bannerDatas;
    private JSONObject jsonLoginData;
    double mCurrentLat;
    double mCurrentLon;
    float mCurrentRadius;
    String android_id;
    /**
     * The same list instance is handed to the room adapter in initEvent, so the room-list reply
     * clears and refills it in place rather than replacing it.
     */
    private List<RoomBean> mDatas;
    RoomRecylerViewAdapter adpter;
    /**
     * true 为签到，false 为签退
     */
    boolean isSignin;
    /**
     * Set in onAttach from the host context.
     */
    OnFragmentChangeListener mGoListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnFragmentChangeListener; otherwise a
            // ClassCastException naming the context is rethrown, so attaching to any other host
            // fails at once.
            mGoListener = (OnFragmentChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implementOnArticleSelectedListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the root view gets no layout params from the container.
        View view = inflater.inflate(R.layout.fragment_main, null);
        bind = ButterKnife.bind(this, view);
        thisTime = System.currentTimeMillis();
        // Stored login JSON is parsed once here; getfindDrom later reads its "id" field as the
        // studentId.
        jsonLoginData = OtherTools.creatJson(PreferenceUtil.getString(mActivity, "logincontext"));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the room list each time the fragment resumes; the reply comes back to the
        // handler as request code 290.
        if (okHttpUtil.requestJson(sessionId, "http://campus-server.example/Campus/student/library/list", new JSONObject(), handler, 290)) {
            progressShow();
        }
        // Starts a location request whose result is delivered as a LocationEvent to the subscriber
        // added in initData.
        AMapLocationUtils.getInstance().location(mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates and cancels the subscriptions held by RxHelper, including the
        // LocationEvent subscription from initData.
        AMapLocationUtils.getInstance().stopLocation();
        RxHelper.getInstance().cancel();
    }

    @Override
    protected void initData() {
        // Device identifier sent as the "device" field of the sign-out and dormitory sign
        // requests.
        android_id = Settings.System.getString(mActivity.getContentResolver(), Settings.System.ANDROID_ID);
        RxHelper.getInstance().add(RxBus.getInstance()
                .toObservable(LocationEvent.class)
                .subscribe(new Consumer<LocationEvent>() {
                               @Override
                               public void accept(LocationEvent event) throws Exception {
                                   // A code of 103 carries a usable fix and updates the cached
                                   // coordinates; any other code triggers another location
                                   // request, so the fragment keeps retrying until a 103 event
                                   // arrives.
                                   if (event.code == 103) {
                                       mCurrentLon = event.location.getLongitude();
                                       mCurrentLat = event.location.getLatitude();
                                   } else {
                                       AMapLocationUtils.getInstance().location(mActivity);
                                   }
                               }
                           }
                ));
        // The HTTP helper is created here; the request methods all go through this instance.
        okHttpUtil = new OkHttpUtil(mActivity);
        bannerDatas = new ArrayList<>();
        // Banner list request, answered as code 259; the progress indicator is shown only when
        // requestJson returns true, and the handler dismisses it for any message.
        if (okHttpUtil.requestJson(sessionId, "http://campus-server.example/Campus/common/banner/list", new JSONObject(), handler, 259)) {
            progressShow();
        }
        mDatas = new ArrayList<>();
    }


    @Override
    protected void initEvent() {
        swipeRefresh.setColorSchemeResources(colors);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rejects a pull that comes too soon and moves thisTime to now, so repeated early
                // pulls keep pushing the window back. Example: thisTime 10000, pull at 13000 gives
                // 3000 < 5000, rejected and thisTime becomes 13000; a pull at 17000 gives 4000 and
                // is rejected again.
                if (System.currentTimeMillis() - thisTime < refreshTime) {
                    showToast("请稍后再进行刷新");
                    swipeRefresh.setRefreshing(false);
                    thisTime = System.currentTimeMillis();
                    return;
                }
                if (okHttpUtil.requestJson(sessionId, "http://campus-server.example/Campus/student/library/list", new JSONObject(), handler, 290)) {
                    progressShow();
                }
            }
        });
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        rollpager.setPlayDelay(3000);
        rollpager.setAnimationDurtion(500);
        // Nested scrolling is turned off so the list scrolls together with its enclosing layout.
        recyclerRoom.setNestedScrollingEnabled(false);
        adpter = new RoomRecylerViewAdapter(mActivity, mDatas);
        recyclerRoom.setAdapter(adpter);
        recyclerRoom.setLayoutManager(new LinearLayoutManager(mActivity));
        // The custom touch listener receives the refresh layout so list touches can interact with
        // the pull-to-refresh gesture.
        recyclerRoom.setOnTouchListener(new onRoomListTouchListener(swipeRefresh));
    }

    /**
     * 初始化 banner 图片
     *
     * @param bean
     */
    private void initBanner(OkHttpBean.ContextBean bean) {
        // Nothing changes when the reply is not successful, so the current banner views stay as
        // they are.
        if (bean.isSuccess(mActivity)) {
            bannerDatas = JsonUtils.getListFastJsonModel(bean.data, BannerBean.class);
            // A non-empty list swaps the static image for the rolling pager; a null or empty list
            // shows the static image instead.
            if (bannerDatas != null && bannerDatas.size() > 0) {
                ivBanner.setVisibility(View.GONE);
                rollpager.setVisibility(View.VISIBLE);
                rollPagerLoopPagerAdapter = new RollPagerLoopPagerAdapter(mActivity, rollpager, bannerDatas);
                rollpager.setAdapter(rollPagerLoopPagerAdapter);
                rollpager.setOnItemClickListener(position -> {
                    BannerBean bannerBean = bannerDatas.get(position);
                    // Banners with an activity id open the card status screen with that id parsed
                    // as an integer; banners without one open the web page at href with the banner
                    // title.
                    if (!TextUtils.isEmpty(bannerBean.banneractivityid)) {
                        CardStatusActivity.startActivity(mActivity, bannerBean.href, Integer.valueOf(bannerBean.banneractivityid));
                    } else {
                        WebActivity.startActivity(mActivity, bannerBean.href, bannerBean.title);
                    }
                });
            } else {
                ivBanner.setVisibility(View.VISIBLE);
                rollpager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 签退
     */
    private void goSignout(String courseList) {
        JSONObject jsonList = OtherTools.creatJson(courseList);
        LogUtil.e(jsonList.toString());
        // Collects the course arrays for the seven weekday keys in order, so every day of the
        // returned schedule is searched.
        List<JSONArray> jsonlst = new ArrayList<JSONArray>();
        jsonlst.add(jsonList.optJSONArray("一"));
        jsonlst.add(jsonList.optJSONArray("二"));
        jsonlst.add(jsonList.optJSONArray("三"));
        jsonlst.add(jsonList.optJSONArray("四"));
        jsonlst.add(jsonList.optJSONArray("五"));
        jsonlst.add(jsonList.optJSONArray("六"));
        jsonlst.add(jsonList.optJSONArray("日"));
        String courseid = "";
        for (int i = 0; i < jsonlst.size(); i++) {
            JSONArray jsonArray = jsonlst.get(i);
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject obj = jsonArray.optJSONObject(j);
                // Each matching entry overwrites courseid, so the last course with attendanceType
                // "goSignOut" across all days is the one signed out.
                if (obj.optString("attendanceType").equals("goSignOut")) {
                    courseid = obj.optString("id");
                }
            }
        }
        // No matching course means it is not yet sign-out time; a toast is shown and no request is
        // sent.
        if (isNullStr(courseid)) {
            showToast("还未到签退时间");
            return;
        }

        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("courseDetailId", courseid);
            // Coordinates come from the last 103 LocationEvent; before any arrives they are still
            // 0.0.
            jsonData.put("longitude", mCurrentLon);
            jsonData.put("latitude", mCurrentLat);
            jsonData.put("accuracy", "10");
            jsonData.put("device", android_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sign-out request, answered as code 279.
        if (okHttpUtil.requestJson(sessionId, "http://campus-server.example/Campus/student/sign/signout", jsonData, handler, 279)) {
            progressShow();
        }
    }

    /**
     * 处理网络请求的返回结果
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before the switch so every reply, including failures and unlisted codes,
            // clears the progress indicator.
            progressDismiss();
            switch (msg.what) {
                case 279:
                    OkHttpBean okHttpBeanSign = (OkHttpBean) msg.obj;
                    if (okHttpBeanSign.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean contextBeanSign = okHttpUtil.contextToBean(okHttpBeanSign.getContext());
                    LogUtil.e("签退返回：" + contextBeanSign.toString());
                    // Replies are handled only when dontGoLogin returns true; otherwise the
                    // request's own result is not shown.
                    if (contextBeanSign.dontGoLogin(mActivity)) {
                        if (contextBeanSign.success) {
                            DialogUtil.showSignDialog(mActivity, true, "请不要移动超过100m", "签退");
                        } else {
                            DialogUtil.showSignDialog(mActivity, false, contextBeanSign.message, "签退");
                        }
                    }
                    break;

                // Room list reply. On both success and failure it ends an active refresh and
                // restarts the throttle window from now.
                case 290:
                    OkHttpBean okHttpBeanRoom = (OkHttpBean) msg.obj;
                    if (okHttpBeanRoom.isHttpFaild()) {
                        swipeRefresh.setRefreshing(false);
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean contextBeanRoom = okHttpUtil.contextToBean(okHttpBeanRoom.getContext());
                    LogUtil.e("图书馆列表返回：" + contextBeanRoom.toString());
                    if (contextBeanRoom.dontGoLogin(mActivity)) {
                        if (contextBeanRoom.success) {
                            if (swipeRefresh.isRefreshing()) {
                                swipeRefresh.setRefreshing(false);
                                lastTime = thisTime;
                                thisTime = System.currentTimeMillis();
                            }
                            // Cleared before parsing so the list reflects only the latest reply;
                            // an empty array leaves the list empty.
                            mDatas.clear();
                            JSONArray jsonArray = OtherTools.creatJsonArr(contextBeanRoom.data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.optJSONObject(i);
                                // Builds one RoomBean per entry, converting the timeBegin and
                                // timeEnd long values to display text with OtherTools.longToTime.
                                RoomBean bean = new RoomBean(obj.optString("id"), obj.optString("name"),
                                        obj.optString("total"), obj.optString("leisure"),
                                        OtherTools.longToTime(obj.optLong("timeBegin")),
                                        OtherTools.longToTime(obj.optLong("timeEnd")));
                                mDatas.add(bean);
                            }
                            adpter.notifyDataSetChanged();
                        } else {
                            if (swipeRefresh.isRefreshing()) {
                                swipeRefresh.setRefreshing(false);
                                lastTime = thisTime;
                                thisTime = System.currentTimeMillis();
                            }
                        }
                    }
                    break;

                // Reply to the dormitory sign request sent by getfindDrom.
                case 340:
                    OkHttpBean okHttpBean = (OkHttpBean) msg.obj;
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean contextBean = okHttpUtil.contextToBean(okHttpBean.getContext());
                    LogUtil.e("退座返回：" + contextBean.toString());
                    if (contextBean.dontGoLogin(mActivity)) {
                        SAlertDialog alertDialog = new SAlertDialog(mActivity);
                        alertDialog.setCanceledOnTouchOutside(true);
                        if (contextBean.success) {
                            alertDialog.setAlertText("签到成功");
                        } else {
                            alertDialog.setAlertText(contextBean.message);
                        }
                        alertDialog.show();
                        // Posting through a view closes the result dialog after 3000 ms unless the
                        // user has already dismissed it by touching outside.
                        tvOthers.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                alertDialog.dismiss();
                            }
                        }, 3000);
                    }
                    break;

                // Reply to the seat-return request from the tv_comeout button.
                case 293:
                    OkHttpBean okHttpBeanGO = (OkHttpBean) msg.obj;
                    if (okHttpBeanGO.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean contextBeanGO = okHttpUtil.contextToBean(okHttpBeanGO.getContext());
                    LogUtil.e("退座返回：" + contextBeanGO.toString());
                    if (contextBeanGO.dontGoLogin(mActivity)) {
                        if (contextBeanGO.success) {
                            showToast("退座成功");
                        } else {
                            showToast("提示：" + contextBeanGO.message);
                        }
                    }
                    break;

                case 259:
                    OkHttpBean okHttpBeanBanner = (OkHttpBean) msg.obj;
                    // A failed banner request is ignored without a toast, leaving the default
                    // banner views.
                    if (okHttpBeanBanner.isHttpFaild()) {
                        return;
                    }
                    contextBeanBanner = okHttpUtil.contextToBean(okHttpBeanBanner.getContext());
                    if (contextBeanBanner.dontGoLogin(mActivity)) {
                        initBanner(contextBeanBanner);
                    }
                    break;


                // Course list reply shared by sign-in and sign-out; isSignin, set just before
                // getCourseList, decides which path runs.
                case 260:
                    OkHttpBean okHttpBeanCourse = (OkHttpBean) msg.obj;
                    if (okHttpBeanCourse.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanCourse = okHttpUtil.contextToBean(okHttpBeanCourse.getContext());
                    LogUtil.e("Course：" + contextBeanCourse.toString());
                    if (contextBeanCourse.dontGoLogin(mActivity)) {
                        // The raw course data is saved under "courselist" before either path runs.
                        PreferenceUtil.putString(mActivity, "courselist", contextBeanCourse.data);
                        if (isSignin) {
                            intent = new Intent(mActivity, ScheduleTableUI.class);
                            startActivity(intent);
                        } else {
                            // Sign-out reuses the freshly fetched course data rather than the
                            // stored copy.
                            goSignout(contextBeanCourse.data);
                        }

                    }
                    break;

            }
        }
    };

    /**
     * Kept as fields because the anonymous handler assigns them while processing replies.
     */
    OkHttpBean.ContextBean contextBeanBanner;
    OkHttpBean.ContextBean contextBeanCourse;

    /**
     * 按钮点击事件
     */
    @OnClick({R.id.tv_report, R.id.tv_comein, R.id.tv_signin, R.id.tv_signout, R.id.tv_comeout,
            R.id.tv_libin, R.id.tv_others, R.id.tv_homework
    })
    public void onViewClicked(View view) {
        // Scan buttons open ScanQRUI with a "set_qr" extra that differs per button; sign-in and
        // sign-out fetch courses first; seat return posts directly.
        switch (view.getId()) {
            case R.id.tv_report:
                intent = new Intent(mActivity, ScanQRUI.class);
                intent.putExtra("set_qr", "举报占座");
                startActivity(intent);
                break;

            case R.id.tv_comein:
                intent = new Intent(mActivity, ScanQRUI.class);
                intent.putExtra("set_qr", "到馆选座");
                startActivity(intent);
                break;

            case R.id.tv_signin:
                // Must be set before getCourseList, because the code-260 reply reads it to choose
                // between the schedule screen and goSignout.
                isSignin = true;
                getCourseList();
                break;

            case R.id.tv_signout:
                isSignin = false;
                getCourseList();
                break;

            case R.id.tv_comeout:
                if (okHttpUtil.requestJson(sessionId, "http://campus-server.example/Campus/student/library/returnSeat", new JSONObject(), handler, 293)) {
                    progressShow();
                }
                break;

            case R.id.tv_libin:
                intent = new Intent(mActivity, ScanQRUI.class);
                intent.putExtra("set_qr", "图书馆签到");
                startActivity(intent);
                break;

            case R.id.tv_others:
                intent = new Intent(mActivity, DeviceSingUi.class);
                startActivity(intent);
                break;
        }
    }

    private void getfindDrom() {
        JSONObject json = new JSONObject();
        try {
            // Sends the student id from the stored login data with the cached coordinates and
            // device id; the reply is handled as code 340.
            json.put("studentId", jsonLoginData.optString("id"));
            json.put("longitude", mCurrentLon);
            json.put("latitude", mCurrentLat);
            json.put("accuracy", "10");
            json.put("device", android_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (okHttpUtil.requestJson(sessionId, "http://campus-server.example/Campus/dormSign/dormSign", json, handler, 340)) {
            progressShow();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void getCourseList() {
        JSONObject obj = new JSONObject();
        try {
            // The current time in milliseconds is sent as "date"; the reply is handled as code
            // 260.
            obj.put("date", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (okHttpUtil.requestJson(sessionId, "http://campus-server.example/Campus/course/list", obj, handler, 260)) {
            progressShow();
        }
    }
}
