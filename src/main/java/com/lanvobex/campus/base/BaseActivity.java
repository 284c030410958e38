/*
 * Base activity for the app's screens. onCreate inflates a shared layout with a toolbar and a tab
 * bar, then places each subclass's content inside its root layout through the overridden
 * setContentView methods. It then runs the subclass hooks initView, initData and initEvent in that
 * order. The class also tracks itself in ActivityControll and listens on RxBus for a forced-logout
 * LoginEvent. It routes runtime permission results to one static listener, and it wraps Intent
 * building so that BaseExtra payloads travel under a single shared extra key. startActivity and
 * finish are overridden so that every navigation plays the default slide animations.
 */
package com.lanvobex.campus.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.lanvobex.campus.R;
import com.lanvobex.campus.bean.event.LoginEvent;
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.listener.PermissionListener;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.network.retrofit.RxRetrofitCaller;
import com.lanvobex.campus.network.retrofit.RxRetrofitResponse;
import com.lanvobex.campus.ui.SplashUI;
import com.lanvobex.campus.ui.common.LoginActivity;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.ui.common.class_management.entity.BaseExtra;
import com.lanvobex.campus.ui.common.class_management.entity.CommonUtils;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.AntiShake;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.ToastUtil;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 基类Activity
 */

public class BaseActivity extends RxAppCompatActivity {
    /**
     * Resolves to the concrete subclass's simple name, not "BaseActivity", because getClass() is
     * evaluated on the running instance.
     */
    protected String TAG = this.getClass().getSimpleName();
    /**
     * A sentinel meaning "add no flags". createJumpIntentWidthDataAndFlags compares against it, so
     * -1 can never be passed through as a real flag.
     */
    public static final int FLAG_ACTIVITY_NO_FLAG = -1;

    //Appcompt版本的Activity
    public AppCompatActivity mActivity;
    //统一的根布局
    protected LinearLayout mRootLayout;
    //统一的TabLayout
    protected TabLayout mTabLayout;
    //统一的ToolBar
    protected Toolbar mToolBar;
    //统一的ToolBar标题
    protected TextView mToolbarTitle;
    //按两次退出时间的记录
    private long mExitTime;
    //ButterKnife 控制
    protected Unbinder bind;
    // 权限申请的回调
    private static PermissionListener mListener;
    // 设置权限回调的Activity
    private static BaseActivity mListenerOwner;
    // 上下文
    protected Context context;
    protected Intent intent;
    //网络请求
    protected OkHttpUtil okHttpUtil;
    /**
     * Created once in onCreate and shared by progressShow and progressDismiss. It is
     * non-cancelable, so only progressDismiss or onDestroy closes it.
     */
    protected ProgressDialog mProgress;
    //    防抖动工具类
    protected AntiShake antiShake;

    /**
     * Read from preferences once, in onCreate. A later change to the stored value is not seen by
     * an activity that already exists.
     */
    protected String sessionId;
    protected String userType;

    /**
     * Holds the RxBus LoginEvent subscription. It is assigned at the end of onCreate and disposed
     * in onDestroy, so the listener does not outlive the activity.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super directly because the overridden setContentView methods below add into
        // mRootLayout, which does not exist until this base layout is inflated.
        super.setContentView(R.layout.simple_activity_base_layout);

        mActivity = this;
        mRootLayout = findViewById(R.id.root_layout);
        mTabLayout = findViewById(R.id.mTabLayout);
        mToolBar = findViewById(R.id.mToolBar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolBar.setTitle(" ");
        // The title is set to a single space, presumably so the stock toolbar title stays blank
        // and mToolbarTitle carries the visible text.
        setSupportActionBar(mToolBar);

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // The splash and login screens get a plain white status bar tint, and every other screen
        // gets the shared background drawable.
        if (mActivity instanceof SplashUI || mActivity instanceof LoginActivity) {
            //设置状态栏颜色，
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.white));
        } else {
            tintManager.setStatusBarTintDrawable(getResources().getDrawable(R.drawable.shape_background));
        }
        //设置状态栏可用
        tintManager.setStatusBarTintEnabled(true);
        SysApplication.getInstance().addActivity(this);
        context = this;
        antiShake = new AntiShake();
        ActivityControll.addActivity(this);
        mProgress = getProgressDialog();
        // The null check only matters if a subclass assigned okHttpUtil before calling
        // super.onCreate; otherwise a new instance is always created here.
        if (okHttpUtil == null) {
            okHttpUtil = new OkHttpUtil(BaseActivity.this);
        }
        sessionId = PreferenceUtil.getString(context, "sessionid");
        userType = PreferenceUtil.getString(context, "userType");
        // These hooks run inside super.onCreate. They therefore run before any code a subclass
        // writes after its super.onCreate call, including a setContentView placed there.
        initView();
        initData();
        initEvent();
        // This local shadows the Context field so that the lambda below compares against this
        // exact BaseActivity instance.
        BaseActivity context = this;
        disposable = RxBus.getInstance().toObservable(LoginEvent.class).subscribe(event -> {
            // Only events with isExit set force the logout dialog, and only the top activity shows it.
            if ((event != null) && (event.isExit) && (ActivityControll.getTopActivity() == context)) {
                // Every live BaseActivity receives the event, but the top-activity check above
                // means only one of them shows this non-cancelable dialog.
                DialogUtils.showDialog(context.mActivity)
                        .setTitle("安全警告")
                        .setMessage("您的账号在另一台设备登录，您已被强迫下线，请重新登录")
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            loginOut();
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
    }

    //退出登陆需要向服务端点请求
    private void loginOut() {
        // An anonymous PostRequest whose only override is the logout endpoint. Its body comes from
        // the PostRequest defaults.
        PostRequest request = new PostRequest() {
            @Override
            public String url() {
                return "http://api.example/Campus/logout";
            }
        };
        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String t, Object obj) {
                // On success, the stored session id is overwritten with an empty string.
                // LoginActivity is started, and then every tracked activity is finished, so the
                // login screen is left on the stack.
                PreferenceUtil.putString(mActivity,"sessionid","");
                Utils.startIntent(SysApplication.getActivity(), LoginActivity.class);
                for (Activity activity : ActivityControll.activityList) {
                    activity.finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // If the server call fails, the user only sees the message. The session and the
                // open activities stay as they are.
                showToast(msg);
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates the layout with mRootLayout as the parent but does not attach it, so the layout
        // params resolve. It is then appended below the toolbar and the tabs. mActivity must
        // already be set, which is true once onCreate has run.
        View contentView = LayoutInflater.from(mActivity).inflate(layoutResID, mRootLayout, false);
        setContentView(contentView);
    }

    @Override
    public void setContentView(View view) {
        // Appends the view instead of replacing it, so the base toolbar and the tab layout stay on
        // screen.
        mRootLayout.addView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        if (antiShake != null) {
            antiShake = null;
        }
        // The progress dialog is dismissed before the window goes away. Then the RxBus
        // subscription is disposed.
        progressDismiss();
        disposable.dispose();
        // The static permission listener is cleared only by the activity that registered it. This
        // prevents an unrelated activity's destroy from dropping a pending callback.
        if (mListenerOwner == this) {
            mListener = null;
            mListenerOwner = null;
        }
        ActivityControll.removeActivity(this);
    }

    /**
     * 显示信息
     */
    protected void showToast(String content) {
        ToastUtil toast = new ToastUtil(this, R.layout.toast_center, content);
        toast.show();
    }

    /**
     * 过滤无效的数据
     */
    protected String getFilterNu(String mStr) {
        // Treats the literal text "null" like an empty value. For example, "null" returns "", ""
        // returns "", and "abc" returns "abc".
        if (TextUtils.isEmpty(mStr) || mStr.equals("null")) {
            return "";
        } else {
            return mStr;
        }
    }

    /**
     * 判断是否为空
     */
    protected boolean isNullStr(String value) {
        // Uses the same test as getFilterNu, returning true for null, for "" and for the string
        // "null".
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    //显示进度
    protected void progressShow() {
        // The isShowing guards make repeated show or dismiss calls harmless.
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    //隐藏进度
    protected void progressDismiss() {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    protected ProgressDialog getProgressDialog() {
        ProgressDialog pr = new ProgressDialog(this);
        pr.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pr.setMessage("加载中，请稍后……");
        pr.setIndeterminate(false);
        pr.setCancelable(false);
        return pr;
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }


    /**
     * 初始化事件
     */
    protected void initEvent() {
    }

    /**
     * 初始化布局视图
     */
    protected void initView() {
    }


    /**
     * 申请运行时权限
     *
     * @param premissions 需要申请的权限
     * @param listener    结果的回调
     */
    protected void requestRuntimePremissions(String[] premissions, PermissionListener listener) {

        // The request is made on whichever activity is on top, not necessarily this one. If none
        // is tracked, the method returns without calling the listener at all.
        Activity topActivity = ActivityControll.getTopActivity();
        if (topActivity == null) {
            return;
        }
        // The listener is stored statically, so the latest call from any activity replaces any
        // pending one.
        mListener = listener;
        mListenerOwner = this;

        List<String> permissionList = new ArrayList<>();
        // Only permissions that are not yet granted are requested. For example, if the camera
        // permission is granted and the storage permission is not, only storage goes into the
        // system request.
        for (String permission : premissions) {
            if (!checkPremission(topActivity, permission)) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            // The request code used here must match the one checked in onRequestPermissionsResult,
            // or the listener is never called.
            ActivityCompat.requestPermissions(topActivity,
                    permissionList.toArray(new String[permissionList.size()]), 1025);
        } else {
            // When everything is already granted, onGranted fires synchronously, before this
            // method returns.
            mListener.onGranted();
        }
    }

    /**
     * 权限是否授权了
     *
     * @param premission 权限类型
     * @return
     */
    protected boolean checkPremission(Activity topActivity, String premission) {
        return ContextCompat.checkSelfPermission(topActivity,
                premission) == PackageManager.PERMISSION_GRANTED;
    }

    // 权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull
                                                   int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result arrives on the activity that made the request, which is the top activity used
        // above. It reaches the static listener regardless of which activity registered it.
        if (requestCode == 1025 && mListener != null) {
            // An empty result array, as happens when the request is interrupted, calls neither
            // onGranted nor onDenied.
            if (grantResults.length > 0) {
                List<String> deniedPermissionList = new ArrayList<>();
                // Walks permissions and grantResults in parallel. For example, permissions
                // [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED] call onDenied with
                // [RECORD_AUDIO].
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissionList.add(permission);
                    }
                }
                if (deniedPermissionList.isEmpty()) {
                    // 全部同意了
                    mListener.onGranted();
                } else {
                    // 拒绝了
                    mListener.onDenied(deniedPermissionList);
                }
            }
        }
    }

    /**
     * 打开指定Activity
     *
     * @param aClass
     */
    public void openActivity(Class<?> aClass) {
        openActivity(aClass, null);
    }

    /**
     * 打开指定Activity
     *
     * @param aClass
     * @param extras
     */
    public void openActivity(Class<?> aClass, Bundle extras) {
        openActivity(aClass, extras, null);
    }

    /**
     * 打开指定Activity
     *
     * @param aClass
     * @param extras
     */
    public void openActivity(Class<?> aClass, Bundle extras, Uri uri) {
        // A null extras bundle or a null uri is simply skipped. The call still goes through the
        // overridden startActivity, so the slide animation applies.
        Intent intent = new Intent(this, aClass);

        if (extras != null) {
            intent.putExtras(extras);
        }

        if (uri != null) {
            intent.setData(uri);
        }

        startActivity(intent);
    }

    /**
     * 监听回退动作
     *
     * @param keyCode 按键
     * @param event   事件
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes straight to finish(), which bypasses onBackPressed. Subclasses that
        // override onBackPressed are therefore not reached through the hardware back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出
     */
    @SuppressLint("WrongConstant")
    protected void exit() {
        // mExitTime starts at 0, so the first press always shows the hint. A second press within
        // 2000 ms exits the whole app through SysApplication. For example, presses at t=10000 and
        // t=11500 exit, while presses at t=10000 and t=12500 only show the hint again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            // The literal 0 is the value of Toast.LENGTH_SHORT, which is why the WrongConstant
            // lint is suppressed.
            Toast.makeText(this, "再按一次退出程序", 0).show();
            mExitTime = System.currentTimeMillis();
        } else {
            SysApplication.getInstance().exit();
        }
    }

    /**
     * 隐藏ToolBar的title文字
     */
    @SuppressLint("WrongConstant")
    public void hideTitleText() {
        if (mToolbarTitle.getVisibility() != View.GONE) {
            mToolbarTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 设置ToolBar的title文字
     *
     * @param title ToolBar的title文字
     */
    public void setCenterTitle(CharSequence title) {
        mToolbarTitle.setText(title);
    }

    /**
     * 设置ToolBar的图标
     *
     * @param resId ToolBar的图标
     */
    public void setNavigationIcon(int resId) {
        mToolBar.setNavigationIcon(resId);
    }

    public void setNavigationIcon(Drawable icon) {
        mToolBar.setNavigationIcon(icon);
    }

    /**
     * 设置Tab
     *
     * @param tabs 待设置的文字
     */
    public void setTabLayout(String[] tabs) {
        // Existing tabs are cleared first, so calling this again replaces the tabs rather than
        // adding to them.
        mTabLayout.removeAllTabs();
        for (String tab : tabs) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tab)); // 动态加入tab
        }
    }

    /**
     * 是否使能返回按钮，使用Activity默认返回实现
     *
     * @param isEnabled
     */
    public void setEnabledNavigation(boolean isEnabled) {
        // 是否使能返回按钮
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // Disabling only hides the up indicator. A navigation click listener set by an earlier
        // enable call stays attached.
        actionBar.setDisplayHomeAsUpEnabled(isEnabled);
        if (isEnabled) {
            // 注意这里要使能，否则点击返回按钮无响应
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the toolbar arrow through onBackPressed. Unlike the hardware back key
                    // in onKeyDown, this path does reach subclass overrides.
                    onBackPressed(); // 响应返回按钮
                }
            });
        }
    }

    /**
     * 是否使能返回按钮，使用自定义返回实现
     *
     * @param isEnabled
     * @param listener
     */
    public void setEnabledNavigation(boolean isEnabled,
                                     View.OnClickListener listener) {
        // 是否使能返回按钮
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(isEnabled);
        if (isEnabled) {
            // 注意这里要使能，否则点击返回按钮无响应
            mToolBar.setNavigationOnClickListener(listener);
        }
    }

    /**
     * 隐藏ToolBar
     */
    public void hideToolBar() {
        if (mToolBar.getVisibility() != View.GONE) {
            mToolBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示ToolBar
     */
    public void showToolBar() {
        if (mToolBar.getVisibility() != View.VISIBLE) {
            mToolBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏ToolBar的标题
     */
    public void hideToolBarTitle() {
        if (mToolbarTitle.getVisibility() != View.GONE) {
            mToolbarTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 显示ToolBar的标题
     */
    public void showToolBarTitle() {
        if (mToolbarTitle.getVisibility() != View.VISIBLE) {
            mToolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏TabLayout
     */
    public void hideTabLayout() {
        if (mTabLayout.getVisibility() != View.GONE) {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示TabLayout
     */
    public void showTabLayout() {
        if (mTabLayout.getVisibility() != View.VISIBLE) {
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 封装任务执行者，简化请求
     *
     * @param observable
     * @param callback
     * @param <T>
     */
    protected <T> void doNetRequest(boolean isShow, Observable<RxRetrofitResponse<T>> observable,
                                    RxRetrofitCallback<T> callback) {
        // The builder is raw-typed, so type checking between the observable and the callback rests
        // on this method's signature. isShow controls the loading indicator, and subscription()
        // starts the request.
        RxRetrofitCaller.Builder builder = new RxRetrofitCaller.Builder<>(this);
        builder.setObservable(observable);
        builder.setLoadingEnabled(isShow);
        builder.setRxRetrofitCallback(callback).subscription();
    }

    /**
     * 点击空白区域自动隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only ACTION_DOWN and always forwards the event to super, so the touch still
        // reaches its target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev) && (v != null) && (v.getWindowToken() != null)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            // Builds the EditText's on-screen bounds. For example, a field at (100, 400) of size
            // 300x80 spans x from 100 to 400 and y from 400 to 480, so a tap at (50, 450) hides
            // the keyboard. The comparisons are strict, so a tap exactly on an edge counts as
            // outside.
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // When the focused view is not an EditText, or nothing is focused, the keyboard is left
        // alone.
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 创建一个简单的Intent
     * @param targetCls
     * @return
     */
    protected Intent createJumpIntent(Class<?> targetCls){
        return new Intent(this, targetCls);
    }

    /**
     * 创建一个简单的Intent,并且可以携带数据
     * @param targetCls
     * @param extra
     * @param <T>
     * @return
     */
    protected <T extends BaseExtra> Intent createJumpIntentWidthData(Class<?> targetCls, T extra){
        Intent intent = createJumpIntent(targetCls);
        return autoCreateExtraIntent(intent,extra);
    }

    /**
     * 创建一个简单的Intent,并且可以携带数据和初始化标志位
     * @param targetCls
     * @param extra
     * @param <T>
     * @param flag
     * @return
     */
    protected <T extends BaseExtra> Intent createJumpIntentWidthDataAndFlags(Class<?> targetCls, T extra, int flag){
        Intent intent = null;
        // A null extra gives a plain intent with no payload. Otherwise the extra is stored under
        // the shared BaseExtra key.
        if(extra == null){
            intent = createJumpIntent(targetCls);
        }else {
            intent = createJumpIntentWidthData(targetCls,extra);
        }

        // Any value other than the -1 sentinel is OR-ed into the intent's flags.
        if(flag != FLAG_ACTIVITY_NO_FLAG){
            intent.addFlags(flag);
        }
        return intent;
    }

    /**
     * 创建一个携带数据的Intent
     * @param extra
     * @param <T>
     * @return
     */
    protected <T extends BaseExtra> Intent createDataIntent(T extra){
        // The result intent has no target component. It exists only to carry the extra back to the
        // caller via setResult.
        return autoCreateExtraIntent(new Intent(),extra);
    }

    /**
     * 自动为Intent添加数据
     * @param intent
     * @param extra
     * @param <T>
     * @return
     */
    protected <T extends BaseExtra> Intent autoCreateExtraIntent(Intent intent, T extra){
        // The key is generated once and then kept statically on BaseExtra. Every extra written
        // through this class therefore uses the same key, and readers must pass
        // BaseExtra.getExtraName() to getIntentExtra.
        if(BaseExtra.getExtraName() == null){
            BaseExtra.setExtraName(CommonUtils.nextExtraName());
        }
        intent.putExtra(BaseExtra.getExtraName(), extra);
        return intent;
    }

    /**
     * 获取Activity的数据
     * @param <T>
     * @return
     */
    protected <T extends BaseExtra> T getIntentExtra(String extraName) {
        // Reads from the intent that started this activity. The cast is unchecked, so a mismatched
        // type fails with ClassCastException where the caller assigns the result.
        return (T) getIntentExtra(getIntent(), extraName);
    }

    /**
     * 获取Intent的数据
     * @param intent
     * @param <T>
     * @return
     */
    protected <T extends BaseExtra> T getIntentExtra(Intent intent, String extraName) {
        // Returns null for a null intent, and also when no extra exists under extraName.
        if (intent != null) {
            Serializable extra = intent.getSerializableExtra(extraName);
            return (T) extra;
        }
        return null;
    }


    /**
     * 简单的设置Activity的返回数据
     * @param resultCode
     * @param extra
     * @param <T>
     */
    public <T extends BaseExtra> void simpleSetResult(int resultCode, T extra){
        setResult(resultCode, createDataIntent(extra));
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applied after super.startActivity so that it overrides the transition of the activity
        // just launched. The ForResult override below does the same.
        processDefaultStartTransition();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        processDefaultStartTransition();
    }

    public void processDefaultFinishTransition(){
        // The reverse slide, applied by the overridden finish().
        overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_to_right);
    }

    public void processDefaultStartTransition(){
        overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
    }



    /**
     * 简单的跳转事件,可以携带对象和初始化flag
     * @param cls
     * @param extra
     * @param flag
     */
    public <T extends BaseExtra> void startActivityWithDataAndFlags(Class<?> cls, T extra, int flag){
        Intent jumpIntent = createJumpIntentWidthDataAndFlags(cls, extra, flag);
        startActivity(jumpIntent);
    }

    /**
     * 简单的跳转事件,可以携带对象和初始化flag并携带回调ResultCode
     * @param cls
     * @param extra
     * @param flag
     */
    public <T extends BaseExtra> void startActivityWithDataAndFlagsForResult(Class<?> cls, T extra, int flag, int resultCode){
        Intent jumpIntent = createJumpIntentWidthDataAndFlags(cls, extra, flag);
        startActivityForResult(jumpIntent, resultCode);
    }

    /**
     * 最简单的界面跳转
     * @param cls
     * @param isRawFinish
     */
    public void quickStartActivity(Class<?> cls,boolean isRawFinish){
        // The extra is null and the flag is the sentinel, so this launches a bare intent with only
        // the start animation.
        startActivityWithDataAndFlags(cls,null,FLAG_ACTIVITY_NO_FLAG);
        if(isRawFinish){
            // Closes this activity through super.finish without the finish slide, leaving the
            // start transition set just before in place.
            rawFinish();
        }
    }

    /**
     * 最简单的界面跳转
     * @param cls
     * @param isRawFinish
     */
    public void quickStartActivityForResult(Class<?> cls,int resultCode, boolean isRawFinish){
        startActivityWithDataAndFlagsForResult(cls,null,FLAG_ACTIVITY_NO_FLAG,resultCode);
        if(isRawFinish){
            rawFinish();
        }
    }


    /**
     * 简单的界面跳转,可以携带对象
     * @param cls
     * @param extra
     * @param isRawFinish
     */
    public <T extends BaseExtra> void startActivityWithData(Class<?> cls,T extra,boolean isRawFinish){
        startActivityWithDataAndFlags(cls,extra,FLAG_ACTIVITY_NO_FLAG);
        if(isRawFinish){
            rawFinish();
        }
    }

    /**
     * 简单的界面跳转,可以携带对象，携带回调ResultCode
     * @param cls
     * @param extra
     * @param isRawFinish
     */
    public <T extends BaseExtra> void startActivityForResultWithData(Class<?> cls,T extra,int resultCode,boolean isRawFinish){
        startActivityWithDataAndFlagsForResult(cls,extra,FLAG_ACTIVITY_NO_FLAG,resultCode);
        if(isRawFinish){
            rawFinish();
        }
    }

    /**
     * 最简单的界面跳转,不销毁自己
     * @param cls
     */
    public void quickStartActivity(Class<?> cls){
        quickStartActivity(cls,false);
    }

    /**
     * 最简单的界面跳转,不销毁自己
     * @param cls
     */
    public void quickStartActivityForResult(Class<?> cls,int resultCode){
        quickStartActivityForResult(cls,resultCode,false);
    }

    /**
     * 简单的界面跳转,可以携带对象,不销毁自己
     * @param cls
     * @param extra
     */
    public <T extends BaseExtra> void startActivityWithData(Class<?> cls,T extra){
        startActivityWithData(cls,extra,false);
    }

    /**
     * 简单的界面跳转,可以携带对象,不销毁自己
     * @param cls
     * @param extra
     */
    public <T extends BaseExtra> void startActivityForResultWithData(Class<?> cls,T extra,int resultCode){
        startActivityForResultWithData(cls,extra,resultCode,false);
    }

    @Override
    public void finish() {
        super.finish();
        processDefaultFinishTransition();
    }

    /**
     * 原始的finish
     */
    public void rawFinish(){
        // Skips processDefaultFinishTransition. The navigation helpers use it when they close the
        // current screen right after starting another.
        super.finish();
    }
}
