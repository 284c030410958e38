/*
 * A plain record of an id, name, flagsing, lastModifiedDate and courseDetailId, all set through
 * one constructor.
 */
package com.lanvobex.campus.bean;

public class LeaveBean {
    public String id;
    public String name;
    public String flagsing;
    /**
     * A Long wrapper, so it may be null.
     */
    public Long lastModifiedDate;
    public String courseDetailId;

    public LeaveBean(String id, String name, String flagsing, Long lastModifiedDate, String courseDetailId) {
        this.id = id;
        this.name = name;
        this.flagsing = flagsing;
        this.lastModifiedDate = lastModifiedDate;
        this.courseDetailId = courseDetailId;
    }
}
