/*
 * Serializable holder of two names read from a card result.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.model;

import java.io.Serializable;

public class BusinessCardResult implements Serializable {

    public String name;  //名称
    public String names; //加入工会的名字
}
