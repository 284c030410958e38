/*
 * Holds account, student and course values that one page passes to another, as plain getter and
 * setter pairs that store whatever they are given without checks.
 */
package com.lanvobex.campus.ui.common.class_management.entity;

/**
 * 页面之间传递的账户/学生/课程信息
 */
public class AccountExtra extends BaseExtra {
    /**
     * Fixed so that Java serialization accepts instances across compatible changes to the fields;
     * altering it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    // 支付：1设置支付密码 2修改 3找回；也用作学年等整数参数
    private int payType;
    private String moblie;
    /**
     * Ids, dates and JSON are kept as strings, so parsing and format checks fall to the pages that
     * read them.
     */
    private String id;
    private String name;
    private String username;
    private String headImgUrl;
    private String classid;
    private String coursedetailid;
    private String targetDate;
    private String jsonString;
    // 1课堂 2寝室；学生会活动为1
    private int sharedType;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        // The same field carries the payment mode and other integers, so its meaning depends on
        // which page set it.
        this.payType = payType;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getCoursedetailid() {
        return coursedetailid;
    }

    public void setCoursedetailid(String coursedetailid) {
        this.coursedetailid = coursedetailid;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public int getSharedType() {
        return sharedType;
    }

    public void setSharedType(int sharedType) {
        // Defaults to 0 when never set, which matches none of the listed values.
        this.sharedType = sharedType;
    }
}
