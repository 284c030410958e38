/*
 * Holds everything needed to publish a new post to the dynamic sendDynamic endpoint: author ids,
 * text, link and file fields, images, coordinates, an activity id and topic ids. Each setter
 * stores one field and returns this, so a caller builds the request in one chained expression and
 * sets only what applies. Fields left unset stay null for strings and lists and 0 for numbers,
 * including longitude and latitude.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

import java.util.List;

public class SendDynamicRequest extends PostRequest {

    private String userId;
    private String schoolId;
    private int type;
    private String site;
    private String content;

    private String clockUrl;//打卡内容
    private String urltext;
    private String urltitle;
    private String fileUrl;
    private String firstImg;
    /**
     * imgArray and firstImg are set independently; nothing here derives one from the other.
     */
    private List<String> imgArray;

    private int banneractivityid;//活动id

    /**
     * The coordinates default to 0.0, which is itself a valid position, so these fields alone
     * cannot tell an unset location from one at that point.
     */
    private double longitude;
    private double latitude;

    private int userType;
    private List<String> dynamicGambitIds;


    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show through this field.
     */
    public SendDynamicRequest setDynamicGambitIds(List<String> dynamicGambitIds) {
        this.dynamicGambitIds = dynamicGambitIds;
        return this;
    }

    public SendDynamicRequest setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public SendDynamicRequest setType(int type) {
        this.type = type;
        return this;
    }

    public SendDynamicRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SendDynamicRequest setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public SendDynamicRequest setSite(String site) {
        this.site = site;
        return this;
    }

    public SendDynamicRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public SendDynamicRequest setClockUrl(String clockUrl) {
        this.clockUrl = clockUrl;
        return this;
    }

    public SendDynamicRequest setUrltext(String urltext) {
        this.urltext = urltext;
        return this;
    }

    public SendDynamicRequest setUrltitle(String urltitle) {
        this.urltitle = urltitle;
        return this;
    }

    public SendDynamicRequest setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public SendDynamicRequest setFirstImg(String firstImg) {
        this.firstImg = firstImg;
        return this;
    }

    /**
     * As with the topic ids, the image list reference is kept as given, not copied.
     */
    public SendDynamicRequest setImgArray(List<String> imgArray) {
        this.imgArray = imgArray;
        return this;
    }

    public SendDynamicRequest setBanneractivityid(int banneractivityid) {
        this.banneractivityid = banneractivityid;
        return this;
    }

    public SendDynamicRequest setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public SendDynamicRequest setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamic/sendDynamic";
    }
}
