/*
 * Bridges an RxJava stream to an RxRetrofitCallback and can show a blocking spinner dialog while
 * it runs. Call setModel before subscribing, because onSubscribe reads the context, flag and
 * message it stores to build the dialog. onNext closes the dialog and passes each item and the
 * cookie to onSuccess. onError closes the dialog, turns the throwable into a numeric code and
 * message for onFailure, and then disposes the subscription. onComplete also closes the dialog and
 * disposes.
 */
package com.lanvobex.campus.network.retrofit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class RxRetrofitObserver<T> implements Observer<T> {

    // 加载窗口
    private ProgressDialog mProgressDialog;
    // 回调函数
    private RxRetrofitCallback<T> mCallback;
    // 上下文对象
    private Context mActivity;
    // 是否显示加载窗口
    public boolean mLoadingEnabled;
    // 加载窗口中的消息
    public String mLoadingMessage;
    // 传给回调函数的自定义对象
    public Object mCookie;
    /**
     * Set in onSubscribe so that onError and onComplete can dispose it; if onSubscribe has not
     * run, those calls hit a null reference.
     */
    private Disposable mDisposable;

    public RxRetrofitObserver(RxRetrofitCallback<T> callback) {
        mCallback = callback;
    }

    /**
     * 设置Retrofit请求的Model
     * @param ac 用于显示加载窗口的Activity
     * @param cancelable 是否显示加载窗口
     * @param loadingMessage 加载时需要显示的信息
     * @param cookie 传递一个自定义对象给回调函数，可以为null
     */
    public void setModel(
            Context ac,
            boolean cancelable,
            String loadingMessage,
            Object cookie) {
        mActivity = ac;
        // The parameter named cancelable is stored as the flag that decides whether a dialog is
        // shown at all.
        mLoadingEnabled = cancelable;
        mLoadingMessage = loadingMessage;
        mCookie = cookie;
    }

    /**
     * 弹出加载窗口
     * @param context 上下文
     * @param message 加载中的提示
     * @param cancelable 是否显示加载窗口
     * @return 加载窗口，不显示时为null
     */
    private ProgressDialog showLoadingDialog(Context context, String message, boolean cancelable) {
        // With loading disabled no dialog is created, so mProgressDialog stays null and
        // closeDialog does nothing.
        if (!cancelable) {
            return null;
        }
        ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage(message);
        pd.setIndeterminate(false);
        // Back press cannot dismiss the dialog, so only closeDialog removes it.
        pd.setCancelable(false);
        // The stored context is cast to Activity, so setModel needs an Activity when loading is
        // enabled; if that Activity is finishing, show is skipped but the dialog is still
        // returned.
        if (!((Activity) mActivity).isFinishing()){
            pd.show();
        }
        return pd;
    }

    /**
     * 关闭加载窗口
     */
    private void closeDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    /** 这个方法是在请求之前的操作。
     * 网络请求时启动LoadingDialog
     * **/
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
        // Default text, used when setModel was given a null message.
        String msg = "加载中，请稍后……";
        if (mLoadingMessage != null) {
            msg = mLoadingMessage;
        }
        mProgressDialog = showLoadingDialog(mActivity, msg, mLoadingEnabled);
    }
    /**
     * 网络请求失败时：弹出错误信息
     * @param e 失败原因
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        closeDialog();
        // Code mapping: 2 for a timeout, 3 for a connection failure, the server's own code for an
        // RxRetrofitThrowable, and 4 for anything else. For example, an RxRetrofitThrowable with
        // code 403 calls intentLogin and then reports 403 to onFailure.
        int code = 4;
        String msg;

        if (e instanceof SocketTimeoutException) {
            code = 2;
            msg = "请求超时";
        } else if (e instanceof ConnectException) {
            code = 3;
            msg = "连接失败";
        } else if (e instanceof RxRetrofitThrowable) {
            RxRetrofitThrowable resultThrowable = (RxRetrofitThrowable) e;
            code = resultThrowable.getCode();
            msg = resultThrowable.getMessage();
        } else {
            msg = e.getMessage();
        }
        if(code == 403){
            intentLogin();
        }
        if (mCallback != null) {
            mCallback.onFailure(code, msg);
        }
        // Disposal happens after onFailure has run.
        mDisposable.dispose();
    }

    private void intentLogin() {
    }

    /**
     * 请求结束，关闭加载窗口
     */
    @Override
    public void onComplete() {
        closeDialog();
        mDisposable.dispose();
    }

    /**
     *  网络请求成功时：回传请求的对象data : T
     * @param data 要得到的数据集
     */
    @Override
    public void onNext(T data) {
        // The dialog is closed on every item, so the spinner is gone before onSuccess runs.
        closeDialog();
        if (mCallback != null) {
            mCallback.onSuccess(data, mCookie);
        }
    }

}
