/*
 * Header item of an expandable friends list. It holds a group name, its child entries and its own
 * expand state, which starts collapsed.
 */
package com.lanvobex.campus.ui.common.chat.bean;

import com.lanvobex.campus.view.expandablerecyclerview.model.ExpandableListItem;

import java.util.List;

public class FriendsBean implements ExpandableListItem {

    /**
     * nameGroup : A
     * type : 1
     */

    public String nameGroup;
    public List<FriendsChild> childs;
    private boolean mExpand = false;

    public static class FriendsChild {
        public String nameChild;
        public int type;
    }

    @Override
    public List<?> getChildItemList() {
        // Returns the childs list itself, which stays null until something assigns it.
        return childs;
    }

    @Override
    public boolean isExpanded() {
        return mExpand;
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        mExpand = isExpanded;
    }
}
