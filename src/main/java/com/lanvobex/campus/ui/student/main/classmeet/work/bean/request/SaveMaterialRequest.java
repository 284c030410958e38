/*
 * Holds a material borrowing entry (member, approver, material, cause, and a begin and end date)
 * and returns the fixed endpoint address for saving it. Each setter stores one value and returns
 * this for chaining.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class SaveMaterialRequest extends PostRequest {

    private String unionmemberid;
    private String approverid;
    private String material;
    private String borrowCause;
    /**
     * Both dates are plain Strings stored exactly as given, and no order between beginDate and
     * endDate is checked here.
     */
    private String beginDate;
    private String endDate;

    public SaveMaterialRequest setUnionmemberid(String unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    public SaveMaterialRequest setApproverid(String approverid) {
        this.approverid = approverid;
        return this;
    }

    public SaveMaterialRequest setMaterial(String material) {
        this.material = material;
        return this;
    }

    public SaveMaterialRequest setBorrowCause(String borrowCause) {
        this.borrowCause = borrowCause;
        return this;
    }

    public SaveMaterialRequest setBeginDate(String beginDate) {
        this.beginDate = beginDate;
        return this;
    }

    public SaveMaterialRequest setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    @Override
    public String url() {
        // String.valueOf of a String literal returns that same string.
        return String.valueOf("http://www.campus-host.example/Campus/unionmaterials/saveMaterial");
    }
}
