/*
 * Holds a list row of a daily record, a lighter shape than Daily that adds sendname and drops the
 * ids, version, flag and creation date.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

public class DailyList {
    @SerializedName("sendname")
    public String sendname;
    @SerializedName("content")
    public String content;
    @SerializedName("pushstring")
    public String pushstring;
    @SerializedName("title")
    public String title;
    @SerializedName("id")
    public int id;
    @SerializedName("lastModifiedDate")
    public long lastModifiedDate;
}
