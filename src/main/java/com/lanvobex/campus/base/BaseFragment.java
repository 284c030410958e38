/*
 * Base fragment that caches its host activity in typed fields, prepares a progress dialog, an
 * AntiShake helper and the stored session id, and gives subclasses hook points and helpers. The
 * lifecycle drives it in order: onAttach fills the host references, onCreate builds the shared
 * state, onActivityCreated calls initData then initEvent, and onDestroyView releases the view
 * binding. Other members start activities, run network requests through RxRetrofitCaller, play
 * slide animations and put a BaseExtra into an intent under one app-wide extra key.
 */
package com.lanvobex.campus.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.lanvobex.campus.R;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.network.retrofit.RxRetrofitCaller;
import com.lanvobex.campus.network.retrofit.RxRetrofitResponse;
import com.lanvobex.campus.ui.common.class_management.entity.BaseExtra;
import com.lanvobex.campus.ui.common.class_management.entity.CommonUtils;
import com.lanvobex.campus.utils.AntiShake;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.ToastUtil;

import io.reactivex.Observable;

@SuppressWarnings("unused")
public class BaseFragment extends RxFragment {

    /**
     * Null unless the host is a BaseActivity; the same holds for mBaseAppActivity with
     * BaseAppCompatActivity.
     */
    protected BaseActivity mBaseActivity;
    protected BaseAppCompatActivity mBaseAppActivity;
    protected AppCompatActivity mActivity;
    protected Unbinder bind;
    protected String sessionId;
    protected Intent intent;
    protected AntiShake antiShake;

    protected ProgressDialog mProgress;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an AppCompatActivity host; any other context throws ClassCastException
        // here.
        mActivity = (AppCompatActivity) context;
        if (context instanceof BaseActivity) {
            mBaseActivity = (BaseActivity) context;
        }
        if (context instanceof BaseAppCompatActivity) {
            mBaseAppActivity = (BaseAppCompatActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built only once per fragment instance; runs after onAttach, so getActivity is already
        // set for the dialog.
        if (null == mProgress){
            mProgress = getProgressDialog();
        }
        antiShake = new AntiShake();
        // Read once at creation from the "sessionid" preference; a later change, such as the
        // clearing done on logout, is not picked up here.
        sessionId = PreferenceUtil.getString(mActivity, "sessionid");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclass hooks run in this order, after the host activity's onCreate has completed.
        initData();
        initEvent();
    }

    protected void initData(){}

    protected void initEvent(){}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        // antiShake is dropped with the view and is assigned only in onCreate.
        if (antiShake != null) {
            antiShake = null;
        }
    }

    public void showToast(String message) {
        // Uses the custom toast_center layout through ToastUtil instead of a plain Toast.
        new ToastUtil(getActivity(), R.layout.toast_center, message).show();
    }

    protected void progressShow(){
        if(!mProgress.isShowing()){
            mProgress.show();
        }
    }

    protected void progressDismiss(){
        if(mProgress.isShowing()){
            mProgress.dismiss();
        }
    }

    protected  boolean isNullStr(String msg){
        if(TextUtils.isEmpty(msg)||msg.equals("null")){
            return true;
        }
        return false;
    }

    protected ProgressDialog getProgressDialog(){
        // Unlike the activity's dialog, this one uses the Holo light theme.
        ProgressDialog progress=new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setMessage("加载中，请稍后……");
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        return progress;
    }

    protected void doDownAnimation(View view) {
        AnimationSet animationSet = new AnimationSet(true);
        // Moves the view from its place to one full own-height upward (Y from 0 to -100 percent)
        // over 2000 ms; fill-after keeps it drawn at the end position.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f);
        translateAnimation.setDuration(2000);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);
    }

    protected void doUpAnimation(View view) {
        AnimationSet animationSet = new AnimationSet(true);
        // The reverse of doDownAnimation: starts one own-height above and slides back to its place
        // over 2000 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(2000);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle, Uri uri) {
        // Uses the attached host as the Intent context, so it needs onAttach to have run.
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (uri != null) {
            intent.setData(uri);
        }
        startActivity(intent);
    }


    protected <T> void doNetRequest(boolean isLoadingEnabled, Observable<RxRetrofitResponse<T>> observable, RxRetrofitCallback<T> rxRetrofitCallback) {
        RxRetrofitCaller.Builder<T> builder = new RxRetrofitCaller.Builder<>(mActivity);
        builder.setObservable(observable);
        builder.setLoadingEnabled(isLoadingEnabled);
        builder.setRxRetrofitCallback(rxRetrofitCallback).subscription();
    }

    protected void quickStartActivity(Class<?> mClass) {
        startActivity(createJumpIntent(mClass));
    }

    public <T extends BaseExtra> void startActivityWithData(Class<?> mClass, T mData) {
        startActivity(createJumpIntentWidthData(mClass, mData));
    }

    // 创建一个数据意图
    protected <T extends BaseExtra> Intent createDataIntent(T mData) {
        // Intent with no target component, carrying only the extra.
        return autoCreateExtraIntent(new Intent(), mData);
    }

    // 创建一个跳转意图
    protected Intent createJumpIntent(Class<?> mClass) {
        return new Intent(mActivity, mClass);
    }

    // 创建一个带数据的意图
    protected <T extends BaseExtra> Intent createJumpIntentWidthData(Class<?> mClass, T mData) {
        return autoCreateExtraIntent(createJumpIntent(mClass), mData);
    }


    // 额外键名为空时自动生成，并放入数据
    protected <T extends BaseExtra> Intent autoCreateExtraIntent(Intent intent, T dateEntity) {
        // The key is generated once on first use and kept in BaseExtra's static field, so every
        // later intent reuses it; receivers must read the extra with that same key.
        if (null == BaseExtra.getExtraName()) {
            BaseExtra.setExtraName(CommonUtils.nextExtraName());
        }
        intent.putExtra(BaseExtra.getExtraName(), dateEntity);
        return intent;
    }

}
