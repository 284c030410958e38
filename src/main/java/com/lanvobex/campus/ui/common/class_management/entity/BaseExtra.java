package com.lanvobex.campus.ui.common.class_management.entity;

import java.io.Serializable;

/**
 * Base class for all the extra to put to group and child.
 */
public abstract class BaseExtra implements Serializable {

    /**
     * Static, so one value is shared by every subclass and instance, and it is not written out
     * when an instance is serialized.
     */
    private static final long serialVersionUID = 1L;
    protected static String sExtraName;

    public static String getExtraName() {

        return sExtraName;
    }

    public static void setExtraName(String name) {

        sExtraName = name;
    }


}
