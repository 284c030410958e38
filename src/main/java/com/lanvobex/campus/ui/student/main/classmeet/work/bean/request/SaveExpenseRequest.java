/*
 * Holds an expense entry (type, amount, member, approver, spending details and bill address) and
 * returns the fixed endpoint address for saving it. Each setter stores one value and returns this
 * for chaining.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class SaveExpenseRequest extends PostRequest {

    private int type;
    /**
     * The amount is kept as a String, so its format is whatever the caller passes; nothing in this
     * class parses or checks it.
     */
    private String money;
    private String unionmemberid;
    private String approverid;
    private String spenddetails;
    private String billurl;

    public SaveExpenseRequest setType(int type) {
        this.type = type;
        return this;
    }

    public SaveExpenseRequest setMoney(String money) {
        this.money = money;
        return this;
    }

    public SaveExpenseRequest setUnionmemberid(String unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    public SaveExpenseRequest setApproverid(String approverid) {
        this.approverid = approverid;
        return this;
    }

    public SaveExpenseRequest setSpenddetails(String spenddetails) {
        this.spenddetails = spenddetails;
        return this;
    }

    public SaveExpenseRequest setBillurl(String billurl) {
        this.billurl = billurl;
        return this;
    }

    @Override
    public String url() {
        return String.valueOf("http://www.campus-host.example/Campus/unionexpense/saveExpense");
    }
}
