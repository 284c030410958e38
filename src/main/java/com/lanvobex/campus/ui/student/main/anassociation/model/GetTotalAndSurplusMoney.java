/*
 * Holds a total fee and a surplus fee as strings, with no parsing or checks, so null or
 * non-numeric text passes through unchanged.
 */
package com.lanvobex.campus.ui.student.main.anassociation.model;

import java.io.Serializable;

public class GetTotalAndSurplusMoney implements Serializable{

    /**
     * Stays null until setTotalfee is called.
     */
    private String totalfee;
    private String surplusfee;

    public String getTotalfee() {
        return totalfee;
    }

    public void setTotalfee(String totalfee) {
        this.totalfee = totalfee;
    }

    public String getSurplusfee() {
        return surplusfee;
    }

    public void setSurplusfee(String surplusfee) {
        this.surplusfee = surplusfee;
    }
}
