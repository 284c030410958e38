package com.lanvobex.campus.ui.student.main.classmeet.work.bean.event;

import com.lanvobex.campus.ui.student.main.classmeet.work.bean.DepartmentMember;

import java.util.List;

/**
 * Result of a member, admin or class picker: ids and names by the same index, plus the picked
 * members themselves where the picker has them.
 */
public class ChooseMemberEvent {

    private List<String> userIds;
    private List<String> userNames;
    public List<DepartmentMember> members;

    public ChooseMemberEvent(List<String> userIds, List<String> userNames, List<DepartmentMember> members) {
        this.userIds = userIds;
        this.userNames = userNames;
        this.members = members;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public List<String> getUserNames() {
        return userNames;
    }
}
