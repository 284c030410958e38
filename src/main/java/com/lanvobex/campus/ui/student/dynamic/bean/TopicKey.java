package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A topic (话题) as lists, searches and the composer use it. flag is only set by the create call:
 * 1 account banned, 2 name taken, 3 sensitive word, 4 created.
 */
public class TopicKey {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("participants")
    public int participants;
    @SerializedName("dynamicNumber")
    public int dynamicNumber;
    @SerializedName("flag")
    public int flag;
}
