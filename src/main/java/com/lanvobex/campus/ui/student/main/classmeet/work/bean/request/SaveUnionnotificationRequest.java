/*
 * Holds a notification entry (type, title, content, flag, member id, push string, up to three
 * image values, push user ids, push class, meeting place and meeting time) and returns the fixed
 * endpoint address for saving it. Each setter stores one value and returns this, so the request is
 * built in one chain. Fields that are never set keep their defaults: null for references and 0 for
 * ints.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

import java.util.Date;

public class SaveUnionnotificationRequest extends PostRequest {
    private int type;
    private String title;
    private String content;
    private int flag;
    /**
     * An int here, whereas the daily, expense, material and leave requests take the member id as a
     * String.
     */
    private int unionmemberid;
    private String pushstring;
    /**
     * There are three separate image slots, and no field exists for a fourth image.
     */
    private String img1;
    private String img2;
    private String img3;
    private String pushuserids;
    private String pushclass;
    private String meetingplace;
    /**
     * A java.util.Date; setMettingtime stores the caller's object itself, so changing that Date
     * afterwards also changes the value held by this request.
     */
    private Date mettingtime;

    public SaveUnionnotificationRequest setType(int type) {
        this.type = type;
        return this;
    }

    public SaveUnionnotificationRequest setTitle(String title) {
        this.title = title;
        return this;
    }

    public SaveUnionnotificationRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public SaveUnionnotificationRequest setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public SaveUnionnotificationRequest setUnionmemberid(int unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    public SaveUnionnotificationRequest setPushstring(String pushstring) {
        this.pushstring = pushstring;
        return this;
    }

    public SaveUnionnotificationRequest setImg1(String img1) {
        this.img1 = img1;
        return this;
    }

    public SaveUnionnotificationRequest setImg2(String img2) {
        this.img2 = img2;
        return this;
    }

    public SaveUnionnotificationRequest setImg3(String img3) {
        this.img3 = img3;
        return this;
    }

    public SaveUnionnotificationRequest setPushuserids(String pushuserids) {
        this.pushuserids = pushuserids;
        return this;
    }

    public SaveUnionnotificationRequest setPushclass(String pushclass) {
        this.pushclass = pushclass;
        return this;
    }

    public SaveUnionnotificationRequest setMeetingplace(String meetingplace) {
        this.meetingplace = meetingplace;
        return this;
    }

    public SaveUnionnotificationRequest setMettingtime(Date mettingtime) {
        this.mettingtime = mettingtime;
        return this;
    }

    @Override
    public String url() {
        return String.valueOf("http://www.campus-host.example/Campus/unionnotification/saveUnionnotification");
    }

}
