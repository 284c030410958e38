/*
 * Holds one activity's details as read-only values. Every field is private with only a getter, and
 * the class never assigns them itself, so the values are written into the fields directly from
 * outside. Both this class and the nested identity class implement Serializable, so a whole
 * details object can go through Java serialization, each element of its identity list included.
 */
package com.lanvobex.campus.ui.student.main.secondclass.model;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one activity. apply, sign and codesign drive the floating menu (0 = not offered);
 * type and status are 1-based; times are epoch milliseconds.
 */
public class GetUnionactivityDetails implements Serializable {

    private String title;
    private String sponsor;
    private String coverimage;
    private String poster;
    private String content;
    private String activityplace;
    private long activitydate;
    /**
     * Kept as long because epoch milliseconds pass int's limit of 2,147,483,647 about 25 days
     * after 1970, so an int would overflow.
     */
    private long begintime;
    private long endtime;
    private String video;
    private String videofirstimg;
    private int type;
    private int status;
    private int apply;
    private int sign;
    private int codesign;
    private int iswork;
    /**
     * Null when it was never filled, since no initializer or constructor sets it. The getter hands
     * back this same list, not a copy, so any change a caller makes is shared.
     */
    private List<IdentityBean> identity;

    public String getTitle() {
        return title;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public String getPoster() {
        return poster;
    }

    public String getContent() {
        return content;
    }

    public String getActivityplace() {
        return activityplace;
    }

    public long getActivitydate() {
        return activitydate;
    }

    public long getBegintime() {
        return begintime;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getVideo() {
        return video;
    }

    public String getVideofirstimg() {
        return videofirstimg;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getApply() {
        return apply;
    }

    public int getSign() {
        return sign;
    }

    public int getCodesign() {
        return codesign;
    }

    public int getIswork() {
        return iswork;
    }

    public List<IdentityBean> getIdentity() {
        return identity;
    }

    /**
     * A participant identity of the activity and the credit it earns.
     */
    public static class IdentityBean implements Serializable {
        private int id;
        private String identity;
        /**
         * The credit is kept as text, not a number, so a caller has to parse it before doing
         * arithmetic with it.
         */
        private String score;

        public int getId() {
            return id;
        }

        public String getIdentity() {
            return identity;
        }

        public String getScore() {
            return score;
        }
    }
}
