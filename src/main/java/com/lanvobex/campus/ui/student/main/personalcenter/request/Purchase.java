/*
 * Gathers a commodity detail id, a contact number, a pay password and a remark into a PostRequest
 * for the sellpurchasehistory purchase endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 购买商品接口
 */
public class Purchase extends PostRequest {

    /**
     * 商品标准明细
     */
    private long sellcommoditydetailid;
    /**
     * 联系电话
     */
    private String contactnumber;
    /**
     * 支付密码
     */
    private String payPassword;
    /**
     * 备注
     */
    private String customerRemark;

    public Purchase(long sellcommoditydetailid,String contactnumber,String payPassword,String customerRemark){
        // All four values are stored as given, and the class checks none of them, so empty or null
        // strings are kept unchanged.
        this.sellcommoditydetailid = sellcommoditydetailid;
        this.contactnumber = contactnumber;
        this.payPassword = payPassword;
        this.customerRemark = customerRemark;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/sellpurchasehistory/purchase";
    }

}
