/*
 * Holds the purchase details returned for a commodity, mapped by fastjson to keys with the same
 * names as the fields. It keeps values only and does no checks. Any key missing from the response
 * leaves its int fields at 0, rmb at 0.0 and the strings at null, so callers cannot tell a missing
 * value from a real zero.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.model;

import com.alibaba.fastjson.annotation.JSONField;

public class IsBuyQualificationModel {


    /**
     * standardDetail : 10g/盒
     * orange : 890
     * amount : 96
     * rmb : 2.5
     * hasOrange : 0
     * sellcommoditydetailid : 1
     * hasRMB : 1
     */

    @JSONField(name = "standardDetail")
    private String standardDetail;
    /**
     * Whole-number price in the orange unit, separate from the rmb price.
     */
    @JSONField(name = "orange")
    private int orange;
    @JSONField(name = "amount")
    private int amount;
    /**
     * A double, so prices with decimals such as 2.5 are kept; rounding is left to the display
     * code.
     */
    @JSONField(name = "rmb")
    private double rmb;
    /**
     * Stored as an int and read by callers as a flag; the same holds for hasRMB.
     */
    @JSONField(name = "hasOrange")
    private int hasOrange;
    @JSONField(name = "mobile")
    private String mobile;
    /**
     * The commodity detail id as an int; a non-numeric value in the response will not map to this
     * field.
     */
    @JSONField(name = "sellcommoditydetailid")
    private int sellcommoditydetailid;
    @JSONField(name = "hasRMB")
    private int hasRMB;
    /**
     * Stock count as an int; a missing key reads as 0, the same as no stock.
     */
    @JSONField(name = "inventory")
    private int inventory;
    /**
     * Only an int is stored here; what its values mean is decided by the callers.
     */
    @JSONField(name = "payPassword")
    private int payPassword;

    public String getStandardDetail() {
        return standardDetail;
    }

    public void setStandardDetail(String standardDetail) {
        this.standardDetail = standardDetail;
    }

    public int getOrange() {
        return orange;
    }

    public void setOrange(int orange) {
        this.orange = orange;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getRmb() {
        return rmb;
    }

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }

    public int getHasOrange() {
        return hasOrange;
    }

    public void setHasOrange(int hasOrange) {
        this.hasOrange = hasOrange;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSellcommoditydetailid() {
        return sellcommoditydetailid;
    }

    public void setSellcommoditydetailid(int sellcommoditydetailid) {
        this.sellcommoditydetailid = sellcommoditydetailid;
    }

    public int getHasRMB() {
        return hasRMB;
    }

    public void setHasRMB(int hasRMB) {
        this.hasRMB = hasRMB;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(int payPassword) {
        this.payPassword = payPassword;
    }
}
