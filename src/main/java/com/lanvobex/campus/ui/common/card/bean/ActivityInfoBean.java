/*
 * Gson maps a JSON activity record onto this class, each field taking the key named in its
 * SerializedName; an absent key leaves the field at 0 or null.
 */
package com.lanvobex.campus.ui.common.card.bean;

import com.google.gson.annotations.SerializedName;

public class ActivityInfoBean {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("button")
    public int button;
    @SerializedName("sharetitle")
    public String sharetitle;
    @SerializedName("sharecontent")
    public String sharecontent;
    @SerializedName("shareimgurl")
    public String shareimgurl;
}
