package com.lanvobex.campus.bean;

public class UserBean {

    /**
     * teacherTitle : 讲师
     * headImgUrl : /tpi/group1/M00/01/B0/
     * sex : 0
     * signature : 这个人很懒
     */

    public String teacherTitle;
    public String nickname;
    public String headImgUrl;
    /**
     * Boxed Integer, so a missing sex stays null instead of 0.
     */
    public Integer sex;
    public String signature;
}
