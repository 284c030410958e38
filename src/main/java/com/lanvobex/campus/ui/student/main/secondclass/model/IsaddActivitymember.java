/*
 * Serializable wrapper for one int flag, isadd, which reads 0 until setIsadd is called.
 */
package com.lanvobex.campus.ui.student.main.secondclass.model;

import java.io.Serializable;

public class IsaddActivitymember implements Serializable {

    private int isadd;

    public int getIsadd() {
        return isadd;
    }

    public void setIsadd(int isadd) {
        this.isadd = isadd;
    }
}
