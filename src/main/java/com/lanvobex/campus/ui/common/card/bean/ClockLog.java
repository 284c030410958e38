/*
 * Holds a fastjson-parsed check-in summary together with a list of per-day entries. Amounts arrive
 * as strings, while counts and flags arrive as ints.
 */
package com.lanvobex.campus.ui.common.card.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ClockLog {

    /**
     * 已兑换任务
     */
    @JSONField(name = "finalmoneyisget")
    public int finalmoneyisget;
    /**
     * 累计打卡天数
     */
    @JSONField(name = "clockIn")
    public int clockIn;
    /**
     * 累计可获得最大金额
     */
    @JSONField(name = "finalmoney")
    public String finalmoney;
    /**
     * 打卡集合
     */
    @JSONField(name = "clockLog")
    public List<ClockLogBean> clockLog;


    /**
     * One element of the clockLog list; date and datereward are kept as the strings received, with
     * no parsing here.
     */
    public static class ClockLogBean {
        @JSONField(name = "id")
        public int id;
        @JSONField(name = "type")
        public int type;
        @JSONField(name = "date")
        public String date;
        @JSONField(name = "isget")
        public int isget;
        @JSONField(name = "datereward")
        public String datereward;
    }
}
