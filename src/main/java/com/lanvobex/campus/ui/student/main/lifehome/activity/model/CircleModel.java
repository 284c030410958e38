package com.lanvobex.campus.ui.student.main.lifehome.activity.model;

import java.io.Serializable;

/**
 * One entry of the circle list; circletype is its row kind (picture, video, atlas, article).
 */
public class CircleModel implements Serializable {

    private int circletype;

    public int getCircletype() {
        return circletype;
    }
}
