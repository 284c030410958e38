/*
 * Holds one meeting record parsed by Gson, with title, content, place, up to three image strings,
 * push targets, type, flag, version and creator id. The meeting time and the created and modified
 * dates arrive as long numbers, and the JSON key for the time is spelled mettingtime, which the
 * field keeps.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

public class Meeting {
    @SerializedName("img2")
    public String img2;
    @SerializedName("img1")
    public String img1;
    @SerializedName("pushclass")
    public String pushclass;
    @SerializedName("type")
    public int type;
    @SerializedName("pushstring")
    public String pushstring;
    @SerializedName("meetingplace")
    public String meetingplace;
    @SerializedName("content")
    public String content;
    @SerializedName("unionmemberid")
    public int unionmemberid;
    @SerializedName("flag")
    public int flag;
    @SerializedName("mettingtime")
    public long mettingtime;
    @SerializedName("createdDate")
    public long createdDate;
    @SerializedName("version")
    public int version;
    @SerializedName("title")
    public String title;
    @SerializedName("img3")
    public String img3;
    @SerializedName("lastModifiedDate")
    public long lastModifiedDate;
    @SerializedName("pushuserids")
    public String pushuserids;
    @SerializedName("id")
    public int id;

}
