/*
 * Callback contract reporting each stage of a payment: in progress, success, failure,
 * cancellation, and connection error.
 */
package com.lanvobex.campus.ui.common.card.pay;

public interface IAlPayResultListener {
    //正在支付
    void onPaying();
    //支付（支付成功）
    void onPaySuccess();
    //支付（支付失败）
    void onPayFail();
    //取消支付
    void onPayCancel();
    //支付连接错误
    void onPayConnectError();
}
