/*
 * Collects the QR text and optional signature, type, coordinates and device for a code read,
 * through setters that each return this, and names the readCode endpoint.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class ReadCodeRequest extends PostRequest {

    /**
     * text      是    二维码信息
     appSign      否    平台类型签名通过key来加密，key在获取任务列表时de平台类型签名相关的普通任务的CODEKey
     type      否    类型(0、快递取货码, 1、网络分享二维码)
     longitude
     latitude
     device
     */

    private String text;
    private String appSign;
    /**
     * Stays 0 unless setType is called, which selects the first type in the list above.
     */
    private int type;

    /**
     * Coordinates are held as strings, so callers convert numbers before calling the setters.
     */
    private String longitude;
    private String latitude;
    private String device;


    public ReadCodeRequest setText(String text) {
        this.text = text;
        return this;
    }

    public ReadCodeRequest setAppSign(String appSign) {
        this.appSign = appSign;
        return this;
    }

    public ReadCodeRequest setType(int type) {
        this.type = type;
        return this;
    }

    public ReadCodeRequest setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public ReadCodeRequest setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public ReadCodeRequest setDevice(String device) {
        this.device = device;
        return this;
    }


    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/code/readCode";
    }
}
