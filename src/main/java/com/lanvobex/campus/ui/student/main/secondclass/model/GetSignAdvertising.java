package com.lanvobex.campus.ui.student.main.secondclass.model;

import java.io.Serializable;

/**
 * One advertisement tile. urltype 1 opens advertisingurl as a web page.
 */
public class GetSignAdvertising implements Serializable {

    private String advertisingimg;
    private String advertisingtext;
    private String advertisingurl;
    private int urltype;

    public String getAdvertisingimg() {
        return advertisingimg;
    }

    public String getAdvertisingtext() {
        return advertisingtext;
    }

    public String getAdvertisingurl() {
        return advertisingurl;
    }

    public int getUrltype() {
        return urltype;
    }
}
