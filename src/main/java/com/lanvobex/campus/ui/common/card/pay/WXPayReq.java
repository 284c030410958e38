/*
 * Holds WeChat Pay launch parameters parsed by Gson, with @SerializedName mapping the server's
 * lowercase keys; FasePay.weChatPay copies each field into a PayReq.
 */
package com.lanvobex.campus.ui.common.card.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 服务端下发的微信支付参数（统一下单后的调起参数）
 */
public class WXPayReq {
    @SerializedName("appid")
    public String appId;
    @SerializedName("partnerid")
    public String partnerId;
    @SerializedName("prepayid")
    public String prepayId;
    @SerializedName("noncestr")
    public String nonceStr;
    @SerializedName("timestamp")
    public String timeStamp;
    @SerializedName("package")
    public String packageValue;
    public String sign;
}
