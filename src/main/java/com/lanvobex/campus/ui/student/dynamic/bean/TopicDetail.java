package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Header of a topic's page. attention 1 means the user follows the topic.
 */
public class TopicDetail {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("describe")
    public String describe;
    @SerializedName("participants")
    public int participants;
    @SerializedName("dynamicNumber")
    public int dynamicNumber;
    @SerializedName("attention")
    public int attention;
}
