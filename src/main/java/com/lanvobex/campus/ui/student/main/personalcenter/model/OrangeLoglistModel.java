package com.lanvobex.campus.ui.student.main.personalcenter.model;

import java.io.Serializable;

/**
 * One row of the orange log. type picks the row kind: a month summary (date, getMoney, outMoney)
 * or a single deal (dealType 1 gained, 2 reward from userName, 4 bought commodityName, others
 * given to userName; number and createdDate).
 */
public class OrangeLoglistModel implements Serializable {

    private String type;
    private String date;
    private String getMoney;
    private String outMoney;
    private String dealType;
    private String number;
    private String userName;
    private String commodityName;
    private String createdDate;

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getGetMoney() {
        return getMoney;
    }

    public String getOutMoney() {
        return outMoney;
    }

    public String getDealType() {
        return dealType;
    }

    public String getNumber() {
        return number;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
