/*
 * Holds one platform entry parsed by Gson, with id, name, photo, status and a message count;
 * absent keys stay at zero or null.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

public class AdminPublicPlatform {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("photo")
    public String photo;
    @SerializedName("messageNumber")
    public int messageNumber;
    @SerializedName("status")
    public int status;
}
