/*
 * Base activity that wraps each subclass layout in a shared shell of toolbar, centered title and
 * tab strip, and adds helpers for toasts, a blocking progress dialog, runtime permissions,
 * navigation and network calls. onCreate installs the shell, registers the activity with
 * SysApplication and ActivityControll, and subscribes to LoginEvent on RxBus. An exit event
 * handled by the top activity shows a forced-logout dialog, then sends a logout request and
 * finishes every tracked activity. Subclass content goes through the overridden setContentView
 * into mRootLayout, so it must be set after super.onCreate. Permission results flow through static
 * listener fields shared by all instances.
 */
package com.lanvobex.campus.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lanvobex.campus.ui.common.LoginActivity;
import com.lanvobex.campus.ui.common.chat.utils.DialogUtils;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public abstract class BaseAppCompatActivity extends RxAppCompatActivity {

    /**
     * Resolved through getClass() at runtime, so it holds the concrete subclass's simple name
     * rather than this base class's.
     */
    protected String TAG;

    /**
     * Receives all subclass content through setContentView; it is null until onCreate has found
     * it.
     */
    protected LinearLayout mRootLayout;

    protected Toolbar mToolBar;
    protected TextView mToolbarTitle;
    protected TabLayout mTabLayout;

    /**
     * Built in onCreate; progressShow, progressDismiss and onDestroy assume it is already
     * non-null.
     */
    protected ProgressDialog mProgress;

    protected Unbinder bind;

    /**
     * Kept so onDestroy can dispose the LoginEvent subscription made in onCreate.
     */
    private Disposable disposable;

    /**
     * Set to this in onCreate and used as the context in callbacks and in the setContentView
     * override.
     */
    public BaseAppCompatActivity mActivity;

    public BaseAppCompatActivity() {
        TAG = getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super directly, because the override below would add into mRootLayout, which has
        // not been looked up yet.
        super.setContentView(R.layout.simple_activity_base_layout);

        mActivity =this;

        mRootLayout = (LinearLayout) findViewById(R.id.root_layout);
        mToolBar = (Toolbar) findViewById(R.id.mToolBar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mTabLayout = (TabLayout) findViewById(R.id.mTabLayout);

        // The toolbar's own title is blanked; the visible text goes through mToolbarTitle via
        // setCenterTitle.
        mToolBar.setTitle(" ");
        setSupportActionBar(mToolBar);
        //初始化状态栏
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintDrawable(getResources().getDrawable(R.drawable.shape_background));
        tintManager.setStatusBarTintEnabled(true);
        // Registers in both app-level lists; ActivityControll is the one used for the top-activity
        // checks and for the finish loop in loginOut.
        SysApplication.getInstance().addActivity(this);
        ActivityControll.addActivity(this);
        mProgress = getProgressDialog();

        // Every base activity still alive holds its own subscription until onDestroy disposes it.
        // Only the top activity raises the dialog for an exit event.
        disposable = RxBus.getInstance().toObservable(LoginEvent.class).subscribe(
                event -> {
                    if (event != null) {
                        // Inside the lambda, this is still the activity, so only the activity at
                        // the top of ActivityControll reacts; every other subscriber ignores the
                        // same event.
                        if (event.isExit && ActivityControll.getTopActivity() == this) {
                            // The dialog cannot be cancelled, so the only way out is to confirm,
                            // which runs loginOut.
                            DialogUtils.showDialog(mActivity)
                                    .setTitle("安全警告")
                                    .setMessage("您的账号在另一台设备登录，您已被强迫下线，请重新登录")
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        dialog.dismiss();
                                        loginOut();
                                    }).setCancelable(false).create().show();
                        }
                    }
                }
        );

    }

    /**
     * Posts a logout request; only a successful response clears the session and resets the
     * activity stack.
     */
    private void loginOut() {

        PostRequest postRequest=new PostRequest() {
            @Override
            public String url() {
                return "http://www.api.example/Campus/logout";
            }
        };

        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(postRequest.url(),postRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String s, Object extra) {
                        // Stores an empty sessionid under the same key that BaseFragment reads
                        // into sessionId on creation.
                        PreferenceUtil.putString(mActivity,"sessionid","");
                        Utils.startIntent(SysApplication.getActivity(), LoginActivity.class);

                        // Finishes every activity currently tracked by ActivityControll after the
                        // login screen has been started.
                        List<Activity> activityList = ActivityControll.activityList;
                        for (Activity activity : activityList) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the session and the activity stack stay unchanged; the user
                        // only sees the message.
                        showToast(msg);
                    }
                });
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating with mRootLayout as parent but not attaching keeps the layout params from the
        // layout file; the view is then added by the overload below.
        setContentView(LayoutInflater.from(mActivity).inflate(layoutResID, mRootLayout, false));
    }

    @Override
    public void setContentView(View view) {
        mRootLayout.addView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        // Dismissing a dialog that is still showing before the window goes away avoids leaking its
        // window.
        progressDismiss();
        disposable.dispose();
        // The static listener is cleared only if this instance set it, so a later request made
        // from another activity is not lost.
        if (mListenerOwner == this) {
            mListener = null;
            mListenerOwner = null;
        }
        ActivityControll.removeActivity(this);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    protected String getFilterNu(String msg){
        // Null, "" and the literal text "null" all map to ""; for example "null" returns "" while
        // "abc" returns "abc".
        if(TextUtils.isEmpty(msg)||msg.equals("null")){
            return "";
        }
        return msg;
    }

    protected  boolean isNullStr(String msg){
        // Same test as getFilterNu, returned as a boolean instead of a filtered string.
        if(TextUtils.isEmpty(msg)||msg.equals("null")){
            return true;
        }
        return false;
    }


    protected void progressShow(){
        // The guard makes repeated calls harmless; the dialog is not shown twice.
        if(!mProgress.isShowing()){
            mProgress.show();
        }
    }

    protected void progressDismiss(){
        if(mProgress.isShowing()){
            mProgress.dismiss();
        }
    }

    protected ProgressDialog getProgressDialog(){
        ProgressDialog progress=new ProgressDialog(this);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setMessage("加载中，请稍后……");
        progress.setIndeterminate(false);
        // Not cancelable, so the back key cannot close it; only progressDismiss does.
        progress.setCancelable(false);
        return progress;
    }

    /**
     * Checks and requests against the top activity, not necessarily this one, then reports back
     * through the static mListener.
     */
    protected void requestRuntimePremissions(String[] premissions, PermissionListener listener) {
        Activity topActivity = ActivityControll.getTopActivity();
        if (topActivity == null) {
            // With no top activity, the listener is neither stored nor called.
            return;
        }
        // Stored before the check loop because the result arrives later, in
        // onRequestPermissionsResult of whichever activity issued the request.
        mListener = listener;
        mListenerOwner = this;
        List<String> premissionList = new ArrayList<>();
        for (String premission : premissions) {
            if (!checkPremission(topActivity, premission)) {
                premissionList.add(premission);
            }
        }
        if (!premissionList.isEmpty()) {
            String[] strings = new String[premissionList.size()];
            // Asks only for the permissions not yet granted, under request code 0x401, which
            // onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(topActivity, premissionList.toArray(strings), 0x401);
        } else {
            // When every permission is already held, onGranted runs at once, before this method
            // returns.
            mListener.onGranted();
        }
    }

    protected boolean checkPremission(Activity activity, String premission) {
        return ContextCompat.checkSelfPermission(activity, premission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static because the request is issued on the top activity, which may be another instance; its
     * onRequestPermissionsResult reads this same field.
     */
    private static PermissionListener mListener;
    // 设置权限回调的Activity
    private static BaseAppCompatActivity mListenerOwner;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0x401) {
            // An empty result array calls neither onGranted nor onDenied.
            if (grantResults.length > 0) {
                List<String> deniedPremissionList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String premission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPremissionList.add(premission);
                    }
                }
                // Example: permissions [CAMERA, STORAGE] with results [GRANTED, DENIED] calls
                // onDenied with [STORAGE]; all granted calls onGranted.
                if (deniedPremissionList.isEmpty()) {
                    mListener.onGranted();
                } else {
                    mListener.onDenied(deniedPremissionList);
                }
            }
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle, Uri uri) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (uri != null) {
            intent.setData(uri);
        }
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed and reported as handled, so super never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setCenterTitle(CharSequence title) {
        mToolbarTitle.setText(title);
    }

    public void setNavigationIcon(@DrawableRes int resId) {
        mToolBar.setNavigationIcon(resId);
    }

    public void setNavigationIcon(Drawable drawable) {
        mToolBar.setNavigationIcon(drawable);
    }

    public void setTabLayout(String[] items) {
        // Existing tabs are removed first, so each call replaces the tab set; an empty array
        // leaves no tabs.
        mTabLayout.removeAllTabs();
        for (String item : items) {
            mTabLayout.addTab(mTabLayout.newTab().setText(item));
        }
    }

    public void setEnabledNavigation(boolean homeAsUp) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        // Passing false only hides the up arrow; any navigation listener set earlier stays
        // attached.
        if (homeAsUp) {
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void setEnabledNavigation(boolean homeAsUp, View.OnClickListener listener) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        if (homeAsUp) {
            mToolBar.setNavigationOnClickListener(listener);
        }
    }

    public void hideToolBar() {
        // Visibility is changed only when it differs, and the same holds for each show and hide
        // pair below.
        if (mToolBar.getVisibility() != View.GONE) {
            mToolBar.setVisibility(View.GONE);
        }
    }

    public void showToolBar() {
        if (mToolBar.getVisibility() != View.VISIBLE) {
            mToolBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideToolBarTitle() {
        if (mToolbarTitle.getVisibility() != View.GONE) {
            mToolbarTitle.setVisibility(View.GONE);
        }
    }

    public void showToolBarTitle() {
        if (mToolbarTitle.getVisibility() != View.VISIBLE) {
            mToolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    public void hideTabLayout() {
        if (mTabLayout.getVisibility() != View.GONE) {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    public void showTabLayout() {
        if (mTabLayout.getVisibility() != View.VISIBLE) {
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }

    protected <T> void doNetRequest(boolean isLoadingEnabled, Observable<RxRetrofitResponse<T>> observable, RxRetrofitCallback<T> rxRetrofitCallback) {
        // This activity is passed to the caller builder; subscription() starts the request with
        // the given loading flag and callback.
        RxRetrofitCaller.Builder<T> builder = new RxRetrofitCaller.Builder<>(this);
        builder.setObservable(observable);
        builder.setLoadingEnabled(isLoadingEnabled);
        builder.setRxRetrofitCallback(rxRetrofitCallback).subscription();
    }
}
