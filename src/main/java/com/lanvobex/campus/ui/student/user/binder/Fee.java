/*
 * Serializable record of one class-fee entry, holding ids, timestamps, amounts kept as strings and
 * admin or handler details, so it can be passed between components.
 */
package com.lanvobex.campus.ui.student.user.binder;

import java.io.Serializable;

public class Fee implements Serializable {
    public int type;

    public long createdDate;

    public long lastModifiedDate;

    public int id;

    public String invoice;
    public String reasons;
    public int isAdmin;



    public String money;
    public String handlers;
    public String surplusMoney;
    public String remark;
}
