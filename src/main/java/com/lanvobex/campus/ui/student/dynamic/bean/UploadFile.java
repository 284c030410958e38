/*
 * Gson target for a JSON object carrying the strings fileUrl and firstImgUrl.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

public class UploadFile {

    @SerializedName("fileUrl")
    public String fileUrl;
    @SerializedName("firstImgUrl")
    public String firstImgUrl;
}
