/*
 * Runs ApiServer requests with RxJava. The nested Builder collects the context, observable,
 * callback, loading flag, loading message and cookie into a NetworkParams. subscription() then
 * hands these to the shared caller, which configures the RxRetrofitObserver with them, applies
 * RxRetrofitResponseFunc through flatMap, runs the request on the io scheduler and delivers
 * results on the Android main thread. create(service) turns a Retrofit interface into a working
 * implementation through RetrofitUtil.
 */
package com.lanvobex.campus.network.retrofit;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求工具类
 */
public class RxRetrofitCaller {
    static final int CALL_2 = 2;
    static final int CALL_3 = 3;
    static final int CALL_4 = 4;
    private static RxRetrofitCaller mCaller;

    /**
     * API Server factory.
     *
     * @param service api server class
     * @param <T>     自定义的ApiServer接口
     * @return ApiServer
     */
    public <T> T create(final Class<T> service) {

        // Each call builds a new Retrofit instance and OkHttp client before creating the service.
        return RetrofitUtil.getInstance()
                .retrofit()
                .create(service);
    }


    public static RxRetrofitCaller getInstance() {
        if (mCaller == null) {
            synchronized (RxRetrofitCaller.class) {
                mCaller = new RxRetrofitCaller();
            }
        }
        return mCaller;
    }

    /**
     * rxJava call subcribe
     *
     * @param params
     */
    @SuppressWarnings("unchecked")
    public <T> void subscription(NetworkParams<T> params) {

        //设置加载框等基础信息
        params.subscriber.setModel(params.activity, params.loadingEnabled, params.loadingMessage, params.cookie);

        // setModel runs first so the observer already holds the context, loading settings and
        // cookie when subscribe starts it. setRxRetrofitCallback must therefore have been called
        // beforehand, since setModel is called on the subscriber it creates.
        params.observable
                .flatMap(new RxRetrofitResponseFunc<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(params.subscriber);
    }

    public static class Builder<T> {
        private NetworkParams<T> mNetworkParams;

        public Builder(Context context) {
            mNetworkParams = new NetworkParams(context);
        }

        public Builder setObservable(Observable<RxRetrofitResponse<T>> observable) {
            mNetworkParams.observable = observable;
            return this;
        }

        public Builder setRxRetrofitCallback(RxRetrofitCallback<T> callback) {
            mNetworkParams.subscriber = new RxRetrofitObserver<T>(callback);
            return this;
        }

        public Builder setLoadingEnabled(boolean enabled) {
            mNetworkParams.loadingEnabled = enabled;
            return this;
        }

        /**
         * Giving a message also switches loading on, even after setLoadingEnabled(false); calling
         * setLoadingEnabled afterwards can turn it off again.
         */
        public Builder setLoadingMessage(String msg) {
            mNetworkParams.loadingMessage = msg;
            mNetworkParams.loadingEnabled = true;
            return this;
        }

        public Builder setCookie(Object cookie) {
            mNetworkParams.cookie = cookie;
            return this;
        }

        /**
         * Returns the shared caller, not a new one; the collected params stay with this builder.
         */
        public RxRetrofitCaller create() {
            return RxRetrofitCaller.getInstance();
        }

        /**
         * Each call subscribes again, and because Retrofit observables are cold, a second call
         * sends the request a second time.
         */
        public Builder subscription() {
            create().subscription(mNetworkParams);
            return this;
        }
    }

    private static class NetworkParams<T> {
        public Context activity;
        public Observable<RxRetrofitResponse<T>> observable;
        RxRetrofitObserver<T> subscriber;
        /**
         * Stays false, and loadingMessage stays null, unless a setter runs.
         */
        boolean loadingEnabled;
        String loadingMessage;
        public Object cookie;

        NetworkParams(Context activity) {
            this.activity = activity;
        }
    }
}
