/*
 * Holds one notice's full detail parsed by Gson: title, content, a name, up to three image
 * strings, the modification time, and readnumber beside allnumber as two separate counts the
 * server sends.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

public class NoticeDetail  {

    @SerializedName("readnumber")
    public int readnumber;
    @SerializedName("name")
    public String name;
    @SerializedName("img1")
    public String img1;
    @SerializedName("img2")
    public String img2;
    @SerializedName("img3")
    public String img3;
    @SerializedName("allnumber")
    public int allnumber;
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("lastModifiedDate")
    public long lastModifiedDate;
}
