/*
 * Teacher home screen with a banner carousel and buttons that lead to schedule, course list and
 * management screens. Each request goes through okHttpUtil along with the shared handler and a
 * what code (259 for banners, 260 for the course schedule, 280 for the teacher course list).
 * handleMessage switches on that code, hides the progress dialog and opens the next screen. Clicks
 * write the status and bundle fields that this reply handling later reads, so those fields carry
 * state from onViewClicked to handleMessage. okHttpUtil is created in initData and must exist
 * before any click is handled.
 */
package com.lanvobex.campus.ui.teacher.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.WebActivity;
import com.lanvobex.campus.bean.BannerBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.ui.ChoiceLessonUI;
import com.lanvobex.campus.ui.ScheduleTableUI;
import com.lanvobex.campus.ui.common.card.CardStatusActivity;
import com.lanvobex.campus.ui.common.class_management.ManagementMainActivity;
import com.lanvobex.campus.ui.common.dorm.DormMainActivity;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherFragment extends BaseFragment {

    // times used to throttle pull-to-refresh
    private long lastTime;
    /**
     * Time of the latest pull; lastTime stays 0 until the first accepted refresh, so the first
     * pull always passes the check in onRefresh.
     */
    private long thisTime;
    private int colors[] = new int[]{R.color.red, R.color.blue, R.color.black};
    private long refreshTimeSuccess = 10 * 60 * 1000L;
    // minimum interval between two refreshes
    private long refreshTimeFaild = 60 * 1000L;
    @BindView(R.id.rollpager)
    RollPagerView rollpager;


    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    /**
     * Filled by initBanner from the banner reply; the carousel's click listener looks up its
     * entries by page position.
     */
    private List<BannerBean> bannerDatas;
    RollPagerLoopPagerAdapter rollPagerLoopPagerAdapter;
    @BindView(R.id.tv_qdqk)
    TextView tvQdqk;
    @BindView(R.id.tv_bzzy)
    TextView tvBzzy;
    @BindView(R.id.tv_cdmd)
    TextView tvCdmd;
    @BindView(R.id.tv_kkmd)
    TextView tvKkmd;
    @BindView(R.id.tv_qjmd)
    TextView tvQjmd;
    /**
     * Created in initData; every request in this class goes through it.
     */
    OkHttpUtil okHttpUtil;
    OkHttpBean.ContextBean contextBeanBanner;
    OkHttpBean.ContextBean contextBeanCourse;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    Intent intent;
    /**
     * Set to "1" or "0" by onViewClicked and passed to ScheduleTableUI when the 260 reply is
     * handled; it holds the value from the most recent click.
     */
    private String status;
    @BindView(R.id.tv_teacher_leave)
    TextView tv_teacher_leave;

    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs the fragment; every message first dismisses the progress dialog, whatever its
     * code.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            progressDismiss();
            OkHttpBean okhttpbean = null;
            switch (msg.what) {
                case 259: // banner list
                    okhttpbean = (OkHttpBean) msg.obj;
                    // A failed banner call leaves the default layout untouched and shows no toast,
                    // unlike the other two cases.
                    if (okhttpbean.isHttpFaild()) {
                        return;
                    }
                    contextBeanBanner = OkHttpUtil.contextToBean(okhttpbean.getContext());
                    if (contextBeanBanner.dontGoLogin(mActivity)) {
                        initBanner(contextBeanBanner);
                    }
                    break;
                case 260: // course schedule
                    okhttpbean = (OkHttpBean) msg.obj;
                    if (okhttpbean.isHttpFaild()) {
                        showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5\uff01");
                        return;
                    }
                    contextBeanCourse = OkHttpUtil.contextToBean(okhttpbean.getContext());
                    LogUtil.e("Course\uff1a" + contextBeanCourse.toString());
                    // The course data is saved under "courselist" before the login check, so it is
                    // stored even when the next screen is not opened.
                    PreferenceUtil.putString(mActivity, "courselist", contextBeanCourse.data);
                    if (contextBeanCourse.dontGoLogin(mActivity)) {
                        intent = new Intent(mActivity, ScheduleTableUI.class);
                        // status here is whatever the most recent schedule-button click wrote.
                        intent.putExtra("status", status);
                        startActivity(intent);
                    }
                    break;
                case 280: // teacher course list
                    okhttpbean = (OkHttpBean) msg.obj;
                    if (okhttpbean.isHttpFaild()) {
                        showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5\uff01");
                        return;
                    }
                    OkHttpBean.ContextBean context = OkHttpUtil.contextToBean(okhttpbean.getContext());
                    LogUtil.e("COURSE_LIST\uff1a" + context);
                    if (context.dontGoLogin(mActivity)) {
                        // The shared bundle already holds the FROM value written by the click that
                        // sent this request, so ChoiceLessonUI receives both keys.
                        bundle.putString("CHOICE_COURSE_LIST", context.data);
                        openActivity(ChoiceLessonUI.class, bundle);
                    }
                    break;
            }
        }

        ;
    };
    /**
     * Reused across clicks; each list click overwrites FROM, and each 280 reply overwrites
     * CHOICE_COURSE_LIST.
     */
    Bundle bundle = new Bundle();


    /**
     * Acts only on a reply that passes isSuccess; a non-empty list swaps the static image for the
     * carousel, and a null or empty list shows the static image instead.
     */
    private void initBanner(OkHttpBean.ContextBean context) {
        if (context.isSuccess(mActivity)) {
            bannerDatas = JsonUtils.getListFastJsonModel(context.data, BannerBean.class);
            if ((bannerDatas != null && bannerDatas.size() > 0)) {
                ivBanner.setVisibility(View.GONE);
                rollpager.setVisibility(View.VISIBLE);
                rollPagerLoopPagerAdapter = new RollPagerLoopPagerAdapter(mActivity, rollpager, bannerDatas);
                rollpager.setAdapter(rollPagerLoopPagerAdapter);
                // Pages map one to one onto bannerDatas, so the position indexes the list
                // directly.
                rollpager.setOnItemClickListener((position) -> {
                    BannerBean data = bannerDatas.get(position);
                    // A banner without an href does nothing when clicked.
                    if (TextUtils.isEmpty(data.href)) {
                        return;
                    } else {
                        // A banner with an activity id opens one of two native screens, chosen by
                        // comparing its title with one fixed string; the id must be numeric, or
                        // Integer.valueOf throws NumberFormatException.
                        if (!TextUtils.isEmpty(data.banneractivityid)) {
                            if (!TextUtils.isEmpty(data.title) && data.title.equals("\u5bbf\u820d\u4e89\u9738"))
                                DormMainActivity.startActivity(mActivity, data.href, Integer.valueOf(data.banneractivityid));
                            else
                                CardStatusActivity.startActivity(mActivity, data.href, Integer.valueOf(data.banneractivityid));
                        } else {
                            // Any other banner opens in WebActivity, with the user id appended as
                            // a userId query parameter.
                            String Href = data.href + "?userId=" + UserHelper.getUserId();
                            WebActivity.startActivity(mActivity, Href, data.title);
                        }
                    }

                });
            } else {
                ivBanner.setVisibility(View.VISIBLE);
                rollpager.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_teachermain, null);
        // The unbinder is kept in the inherited bind field.
        bind = ButterKnife.bind(this, view);
        thisTime = System.currentTimeMillis();
        return view;
    }

    @Override
    protected void initData() {
        okHttpUtil = new OkHttpUtil(mActivity);
        bannerDatas = new ArrayList<>();

        // The progress dialog is shown only when requestJson returns true; handleMessage dismisses
        // it when the 259 reply comes back.
        if (okHttpUtil.requestJson(sessionId, "http://campus.example/Campus/common/banner/list", new JSONObject(), handler, 259))
            progressShow();

    }

    @Override
    protected void initEvent() {
        swipeRefresh.setColorSchemeColors(colors);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                thisTime = System.currentTimeMillis();
                // With refreshTimeFaild at 60000 ms, a pull 30 s after the last accepted refresh
                // is rejected and its spinner stopped, while a pull 90 s after goes ahead.
                if (thisTime - lastTime < refreshTimeFaild) {
                    showToast("\u8bf7\u7a0d\u540e\u518d\u8fdb\u884c\u5237\u65b0");
                    swipeRefresh.setRefreshing(false);
                    thisTime = System.currentTimeMillis();
                    return;
                } else {
                    showToast("\u6b63\u5728\u5237\u65b0");
                }
                // lastTime is updated only here, so the 60-second window counts from the last
                // accepted pull and not from rejected ones.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                    LogUtil.e("\u5237\u65b0\u5b8c\u6210");
                    lastTime = thisTime;
                    thisTime = System.currentTimeMillis();


                }
            }
        });
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white);
        // Pages advance every 3000 ms with a 500 ms transition.
        rollpager.setPlayDelay(3000);
        rollpager.setAnimationDurtion(500);
    }

    /**
     * Handles the six buttons whose listeners TeacherFragment_ViewBinding routes to this method.
     */
    @OnClick({R.id.tv_teacher_leave, R.id.tv_qjmd, R.id.tv_bzzy, R.id.tv_cdmd, R.id.tv_kkmd, R.id.tv_qdqk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both schedule buttons send the same request and differ only in status, "1" here and
            // "0" for tv_qdqk, which the 260 case forwards.
            case R.id.tv_teacher_leave:
                getCourseList();
                status = "1";
                break;
            case R.id.tv_qdqk:
                getCourseList();
                status = "0";
                break;
            case R.id.tv_bzzy:
                intent = new Intent(mActivity, ManagementMainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_cdmd:
                // The three list buttons send the same request and differ only in FROM (1, 0 or
                // 2), which is put in bundle after the request is sent and read by the 280 case.
                if (okHttpUtil.requestJson(sessionId, "http://campus.example/Campus/teacher/course/list", new JSONObject(), handler, 280))
                    progressShow();
                bundle.putInt("FROM", 1);
                break;

            case R.id.tv_kkmd:
                if (okHttpUtil.requestJson(sessionId, "http://campus.example/Campus/teacher/course/list", new JSONObject(), handler, 280))
                    progressShow();
                bundle.putInt("FROM", 0);
                break;
            case R.id.tv_qjmd:
                if (okHttpUtil.requestJson(sessionId, "http://campus.example/Campus/teacher/course/list", new JSONObject(), handler, 280))
                    progressShow();
                bundle.putInt("FROM", 2);
                break;
        }
    }

    private void getCourseList() {
        // The body carries the current time in epoch milliseconds under "date"; the reply is
        // handled as code 260.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (okHttpUtil.requestJson(sessionId, "http://campus.example/Campus/course/list", jsonObject, handler, 260))
            progressShow();
    }
}
