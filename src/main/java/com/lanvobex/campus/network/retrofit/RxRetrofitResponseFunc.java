/*
 * Unwraps an RxRetrofitResponse into an Observable of its payload. An unsuccessful reply becomes
 * an RxRetrofitThrowable error, and RxRetrofitObserver.onError reads its code. Every Observable
 * returned is bound to end when this object's lifecycle subject emits DESTROY.
 */
package com.lanvobex.campus.network.retrofit;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.lanvobex.campus.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

public class RxRetrofitResponseFunc<T> implements Function<RxRetrofitResponse<T>, Observable<T>> {
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    RxRetrofitResponseFunc(){

    }
    /**
     * 得到请求结果后的App业务代码（与后端商定的返回方式），在Observer回调前执行。
     * 得到了后端的返回结果后再进行返回处理
     *   ↓
     * 调用Observer的回调函数
     *   ↓
     * 调用RxRetrofitCallback的回调函数
     */
    @SuppressLint("CheckResult")
    @Override
    public Observable<T> apply(@NonNull RxRetrofitResponse<T> acResult) {
        LogUtil.e("回调 == "+ acResult.toString());
        // Three cases: a failure becomes an error carrying the server message and code; non-null
        // data is emitted as it is; a success with null data emits the message string cast to T.
        // For example, success=true, data=null, message "ok" emits "ok".
        if (!acResult.success) {
            Observable<T> temp = Observable.error(new RxRetrofitThrowable(acResult.message, acResult.code));
            return temp.compose(RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY));
        } else if (acResult.data != null) {
            Observable<T> temp = Observable.just(acResult.data);
            return temp.compose(RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY));
        } else {
            Observable<T> temp = Observable.just((T) acResult.message);
            return temp.compose(RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY));
        }
    }
}
