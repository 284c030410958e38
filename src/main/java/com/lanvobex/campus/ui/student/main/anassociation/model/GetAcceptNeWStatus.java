package com.lanvobex.campus.ui.student.main.anassociation.model;

import java.io.Serializable;

/**
 * The user's standing with a club: 1 recruiting not started, 2 may apply, 3 joined, 4 full,
 * 5 recruiting ended.
 */
public class GetAcceptNeWStatus implements Serializable {

    private int flag;

    public int getFlag() {
        return flag;
    }
}
