/*
 * Shows the splash layout, resets two preference flags and, after a 2000 ms timer, routes the
 * user. If userType is non-empty, it sends a banner-list request. On success, it registers the
 * user with UserManager and opens the student main screen for "student" or the teacher main screen
 * for any other type. On failure, or when userType is empty, it opens LoginActivity. Every branch
 * finishes the splash so back does not return to it.
 */
package com.lanvobex.campus.ui;

import android.text.TextUtils;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.LoginActivity;
import com.lanvobex.campus.ui.common.chat.utils.UserManager;
import com.lanvobex.campus.ui.student.StudentMainActivity;
import com.lanvobex.campus.ui.teacher.TeacherMainActivity;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @File SplashUI.java
 * @Desc 闪屏页
 */

public class SplashUI extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.ui_splash);
        hideToolBar();
    }

    @Override
    protected void initEvent() {
        // Both flags are reset to false on every launch, before the login state is checked.
        PreferenceUtil.putBoolean(mActivity, "isDefaultPassword", false);
        PreferenceUtil.putBoolean(mActivity, "OrangeIsFull", false);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs once, so cancelling the timer inside it ends the timer's
                // background thread.
                timer.cancel();
                if (!TextUtils.isEmpty(userType)) { // 已经登陆
                    // Only whether the call succeeds matters; the result string is not read, and
                    // the request body is empty.
                    HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost("http://campus-api.example/Campus/common/banner/list", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "")), new RxRetrofitCallback<String>() {
                        @Override
                        public void onSuccess(String result, Object tag) {
                            UserManager.getInstance().newUser(UserHelper.getUserId());
                            if (userType.equals("student")) { // 学生进入学生主页
                                Utils.startIntent(mActivity, StudentMainActivity.class);
                            } else { // 老师进入教师主页
                                Utils.startIntent(mActivity, TeacherMainActivity.class);
                            }
                            finish();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            Utils.startIntent(mActivity, LoginActivity.class);
                            finish();
                        }
                    });
                } else { // 否则跳转到登陆
                    Utils.startIntent(mActivity, LoginActivity.class);
                    finish();
                }
            }
        }, 2000);
    }

    @Override
    protected void initData() {
    }


}
