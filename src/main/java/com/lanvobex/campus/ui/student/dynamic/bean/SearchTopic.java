/*
 * Gson target for a paged topic search: the usual page envelope with records parsed as TopicKey,
 * the same element type as DynamicList.topicKeys.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchTopic {

    @SerializedName("total")
    public int total;
    @SerializedName("rows")
    public int rows;
    @SerializedName("page")
    public int page;
    @SerializedName("footerRecords")
    public Object footerRecords;
    @SerializedName("footer")
    public int footer;
    @SerializedName("records")
    public List<TopicKey> records;
}
