/*
 * Serializable holder for one expense record, set and read through plain accessors with no checks
 * or conversion. It keeps a record id, a title, trade and invoice amounts, a remark, and a list of
 * invoice image entries. Each image entry is wrapped in the nested InvoiceimgsBean.
 */
package com.lanvobex.campus.ui.student.main.anassociation.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GetExpendDetail implements Serializable{

    private String communitymoneyrecordid;
    private String title;
    /**
     * Amounts are kept as strings, so any arithmetic or formatting must parse them first.
     */
    private String trademoney;
    private String invoicemoney;
    private String withdrawremak;
    /**
     * Stays null until setInvoiceimgs is called. The getter hands back the same list reference, so
     * changing that list changes this object.
     */
    private ArrayList<InvoiceimgsBean> invoiceimgs;

    public String getWithdrawremak() {
        return withdrawremak;
    }

    public void setWithdrawremak(String withdrawremak) {
        this.withdrawremak = withdrawremak;
    }

    public String getInvoicemoney() {
        return invoicemoney;
    }

    public void setInvoicemoney(String invoicemoney) {
        this.invoicemoney = invoicemoney;
    }

    public String getTrademoney() {
        return trademoney;
    }

    public void setTrademoney(String trademoney) {
        this.trademoney = trademoney;
    }

    public String getCommunitymoneyrecordid() {
        return communitymoneyrecordid;
    }

    public void setCommunitymoneyrecordid(String communitymoneyrecordid) {
        this.communitymoneyrecordid = communitymoneyrecordid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<InvoiceimgsBean> getInvoiceimgs() {
        return invoiceimgs;
    }

    public void setInvoiceimgs(ArrayList<InvoiceimgsBean> invoiceimgs) {
        this.invoiceimgs = invoiceimgs;
    }

    /**
     * Static nested class, so entries can be created without an outer GetExpendDetail. Each entry
     * wraps a single image string.
     */
    public static class InvoiceimgsBean {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
