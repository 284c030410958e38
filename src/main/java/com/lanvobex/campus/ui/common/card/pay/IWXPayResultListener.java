package com.lanvobex.campus.ui.common.card.pay;

/**
 * 描述：微信支付结果回调接口
 */
public interface IWXPayResultListener {

    /**
     * 微信支付成功回调
     * @param openId 微信OpenId
     * @param state_code 状态码
     */
    void onPaySuccess(String openId, int state_code);

    /**
     * 微信支付失败回调
     * @param openId 微信OpenId
     * @param state_code 状态码
     */
    void onPayFail(String openId, int state_code);
}
