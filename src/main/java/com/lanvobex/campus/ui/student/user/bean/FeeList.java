package com.lanvobex.campus.ui.student.user.bean;

import com.lanvobex.campus.ui.student.user.binder.Fee;

/**
 * Wraps one list row. The constructor sets only viewType, and headItem and feeItem stay null until
 * assigned; nothing checks viewType against the two constants.
 */
public class FeeList {
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ITEM = 1;

    public int viewType;
    public ClassInfo headItem;
    public Fee feeItem;

    public FeeList(int viewType){
        this.viewType = viewType;
    }

}
