/*
 * Pairs a list position with the isNewBrowse flag for that item.
 */
package com.lanvobex.campus.bean.event;

public class DynamicBrowseEvent {

    public boolean isNewBrowse;

    public int position;

    public DynamicBrowseEvent(boolean isNewBrowse,int position){
        this.isNewBrowse = isNewBrowse;
        this.position = position;
    }
}
