/*
 * Holds one daily record parsed by Gson: title, content, push target strings, creator id, version,
 * flag and two numeric timestamps. Each field maps to the JSON key of the same spelling, and keys
 * absent from the payload leave null or zero.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

public class Daily {
    @SerializedName("createdDate")
    public long createdDate;
    @SerializedName("flag")
    public int flag;
    @SerializedName("pushunionmemberid")
    public String pushunionmemberid;
    @SerializedName("content")
    public String content;
    @SerializedName("pushstring")
    public String pushstring;
    @SerializedName("version")
    public int version;
    @SerializedName("title")
    public String title;
    @SerializedName("unionmemberid")
    public int unionmemberid;
    @SerializedName("lastModifiedDate")
    public long lastModifiedDate;
    @SerializedName("id")
    public int id;
}
