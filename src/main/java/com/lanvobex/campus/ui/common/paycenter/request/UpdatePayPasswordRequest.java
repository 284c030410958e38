/*
 * Request that changes the pay password at the wallet updatePayPassword endpoint. It sends the
 * current payPassword together with the new password entered twice, and each setter returns this
 * so all three fields can be chained.
 */
package com.lanvobex.campus.ui.common.paycenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 修改密码
 *
 */

public class UpdatePayPasswordRequest extends PostRequest {
    /**
     * Current password, which this request carries alongside the new pair, unlike
     * SetPayPasswordRequest.
     */
    public String payPassword;
    public String newPayPassword;
    public String newPayPassword2;


    public UpdatePayPasswordRequest setpayPassword(String payPassword) {
        this.payPassword = payPassword;
        return this;
    }

    public UpdatePayPasswordRequest setnewPayPassword(String newPayPassword) {
        this.newPayPassword = newPayPassword;
        return this;
    }

    public UpdatePayPasswordRequest setnewPayPassword2(String newPayPassword2) {
        this.newPayPassword2 = newPayPassword2;
        return this;
    }

    @Override
    public String url() {
        return "https://www.school-backend.example/Campus/wallet/updatePayPassword";
    }

}
