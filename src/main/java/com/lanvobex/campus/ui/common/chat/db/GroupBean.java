/*
 * A greenDAO entity for the GroupBeanDao table that DaoMaster creates. Each field maps to a
 * column. The two constructors give either an all-columns path or an empty entity to fill through
 * the setters.
 */
package com.lanvobex.campus.ui.common.chat.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A group chat the signed-in user belongs to; topicId is the group's chat channel.
 */
@Entity
public class GroupBean {

    private String name;
    private String headimgurl;
    @Id
    private Long id;
    private String topicId;
    /**
     * Accessors are named getShield and setShield rather than isShield.
     */
    private boolean shield;
    private String groupuserNumber;

    /**
     * Arguments follow field order. name and headimgurl are adjacent Strings, so swapping them
     * still compiles.
     */
    public GroupBean(String name, String headimgurl, Long id, String topicId, boolean shield,
                     String groupuserNumber) {
        this.name = name;
        this.headimgurl = headimgurl;
        this.id = id;
        this.topicId = topicId;
        this.shield = shield;
        this.groupuserNumber = groupuserNumber;
    }

    public GroupBean() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimgurl() {
        return this.headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTopicId() {
        return this.topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public boolean getShield() {
        return this.shield;
    }

    public void setShield(boolean shield) {
        this.shield = shield;
    }

    public String getGroupuserNumber() {
        return this.groupuserNumber;
    }

    public void setGroupuserNumber(String groupuserNumber) {
        this.groupuserNumber = groupuserNumber;
    }
}
