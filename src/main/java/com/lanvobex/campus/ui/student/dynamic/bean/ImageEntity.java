/*
 * Gson pair of imgUrl and fileDescribe strings; DynamicList.imgList holds these.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

public class ImageEntity {
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("fileDescribe")
    public String fileDescribe;
}
