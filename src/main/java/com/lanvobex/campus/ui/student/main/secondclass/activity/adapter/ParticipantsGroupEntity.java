/*
 * Holds one group for a grouped list of activity members. The constructor keeps all six values as
 * given. getHeader returns the group's title text, and getGetActivitymembers returns the same
 * member list object it was given.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity.adapter;

import com.lanvobex.campus.ui.student.main.secondclass.model.GetActivitymember;

import java.util.ArrayList;

/**
 * One identity group of activity participants: the identity as header and its members as
 * children.
 */
public class ParticipantsGroupEntity {

    private String header;
    private String footer;
    private String groupId;
    private String pageSize;
    private boolean isExpand;
    /**
     * This is the caller's list itself, not a copy, so later changes to that list show through
     * getGetActivitymembers.
     */
    private ArrayList<GetActivitymember.RecordsBean> getActivitymembers;

    public ParticipantsGroupEntity(String header, String footer, String groupId, String pageSize,
                                   boolean isExpand, ArrayList<GetActivitymember.RecordsBean> getActivitymembers) {
        this.header = header;
        this.footer = footer;
        this.groupId = groupId;
        this.pageSize = pageSize;
        this.isExpand = isExpand;
        this.getActivitymembers = getActivitymembers;
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<GetActivitymember.RecordsBean> getGetActivitymembers() {
        return getActivitymembers;
    }
}
