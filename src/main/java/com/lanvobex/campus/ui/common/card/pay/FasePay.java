/*
 * Hands an order from the server to the Alipay or WeChat SDK and reports the outcome to a
 * listener. Callers take the shared instance, call create(activity) to set the activity and clear
 * old listeners, attach listeners, then call alPay or weChatPay. The Alipay call blocks on a
 * worker thread, and its status code is mapped on the main thread. WeChat's result arrives later
 * through onWXPayResp, which finds its listener in a static field.
 */
package com.lanvobex.campus.ui.common.card.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lanvobex.campus.alipay.PayResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 把服务端给的订单交给支付宝/微信SDK，结果回调给监听者
 */
public class FasePay {
    private static final FasePay INSTANCE = new FasePay();
    // 等待WXPayEntryActivity送回结果的微信支付监听
    private static IWXPayResultListener sWXListener;

    /**
     * Posts Alipay results back to the main thread so listeners can touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity mActivity;
    private IAlPayResultListener mAlListener;
    private IWXPayResultListener mWXListener;

    public static FasePay getInstance() {
        return INSTANCE;
    }

    /**
     * Must come before each payment, because it drops the listeners left from the previous one.
     */
    public FasePay create(Activity activity) {
        mActivity = activity;
        mAlListener = null;
        mWXListener = null;
        return this;
    }

    public FasePay setPayReultListener(IAlPayResultListener listener) {
        mAlListener = listener;
        return this;
    }

    public FasePay setWXPayReultListener(IWXPayResultListener listener) {
        mWXListener = listener;
        return this;
    }

    /**
     * 支付宝：9000成功，8000处理中，6001取消，6002网络错误，其余失败
     */
    public void alPay(final String orderInfo) {
        // Copied to locals so a later create() on the shared instance cannot redirect this
        // payment's result.
        final Activity activity = mActivity;
        final IAlPayResultListener listener = mAlListener;
        new Thread(() -> {
            PayResult result = new PayResult(new PayTask(activity).payV2(orderInfo, true));
            String status = result.getResultStatus();
            mainHandler.post(() -> {
                if (listener == null) {
                    return;
                }
                // TextUtils.equals accepts null, so a missing status falls through to onPayFail.
                if (TextUtils.equals(status, "9000")) {
                    listener.onPaySuccess();
                } else if (TextUtils.equals(status, "8000")) {
                    listener.onPaying();
                } else if (TextUtils.equals(status, "6001")) {
                    listener.onPayCancel();
                } else if (TextUtils.equals(status, "6002")) {
                    listener.onPayConnectError();
                } else {
                    listener.onPayFail();
                }
            });
        }).start();
    }

    /**
     * 微信：调起微信支付，结果由WXPayEntryActivity经onWXPayResp送回；调不起时直接回调失败
     */
    public void weChatPay(WXPayReq wxPayReq) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, wxPayReq.appId);
        api.registerApp(wxPayReq.appId);
        PayReq req = new PayReq();
        req.appId = wxPayReq.appId;
        req.partnerId = wxPayReq.partnerId;
        req.prepayId = wxPayReq.prepayId;
        req.nonceStr = wxPayReq.nonceStr;
        req.timeStamp = wxPayReq.timeStamp;
        req.packageValue = wxPayReq.packageValue;
        req.sign = wxPayReq.sign;
        // Stored before sendReq so the result can find its listener, and cleared again if WeChat
        // cannot be launched.
        sWXListener = mWXListener;
        if (!api.sendReq(req)) {
            sWXListener = null;
            if (mWXListener != null) {
                mWXListener.onPayFail(null, BaseResp.ErrCode.ERR_SENT_FAILED);
            }
        }
    }

    /**
     * 微信送回的支付结果
     */
    public void onWXPayResp(BaseResp resp) {
        // Read and cleared together, so each listener gets at most one result and a reply with no
        // pending payment is dropped.
        IWXPayResultListener listener = sWXListener;
        sWXListener = null;
        if (listener == null) {
            return;
        }
        // Every code but ERR_OK, a user cancel included, reaches onPayFail with that code.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onPaySuccess(resp.openId, resp.errCode);
        } else {
            listener.onPayFail(resp.openId, resp.errCode);
        }
    }
}
