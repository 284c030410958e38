package com.lanvobex.campus.ui.student.main.classmeet.home.model.event;

/**
 * A function tapped in the permission editor: its position in group groupPosition, on the added
 * side when isAdd is true.
 */
public class ClickEvent {

    private int position;
    private boolean isAdd;
    private int groupPosition;

    public ClickEvent(int position, boolean isAdd, int groupPosition) {
        this.position = position;
        this.isAdd = isAdd;
        this.groupPosition = groupPosition;
    }

    public int getPosition() {
        return position;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public int getGroupPosition() {
        return groupPosition;
    }
}
