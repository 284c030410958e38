/*
 * Gson target for one page of DynamicList records, with the same envelope fields as Comment but
 * not Serializable.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dynamic {


    @SerializedName("page")
    public int page;
    @SerializedName("total")
    public int total;
    @SerializedName("records")
    public List<DynamicList> records;
    @SerializedName("rows")
    public int rows;
    @SerializedName("footerRecords")
    public Object footerRecords;
    @SerializedName("footer")
    public int footer;


}
