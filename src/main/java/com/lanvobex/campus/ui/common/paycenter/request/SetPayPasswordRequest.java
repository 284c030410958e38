/*
 * Request that sets a new pay password at the wallet setPayPassword endpoint. The new password is
 * carried twice, in newPayPassword and newPayPassword2, and each field has a setter that returns
 * this for chaining.
 */
package com.lanvobex.campus.ui.common.paycenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 设置密码
 *
 */

public class SetPayPasswordRequest extends PostRequest {
    public String newPayPassword;
    /**
     * This class does not check that this value matches newPayPassword.
     */
    public String newPayPassword2;

    public SetPayPasswordRequest setnewPayPassword(String newPayPassword) {
        this.newPayPassword = newPayPassword;
        return this;
    }

    public SetPayPasswordRequest setnewPayPassword2(String newPayPassword2) {
        this.newPayPassword2 = newPayPassword2;
        return this;
    }


    @Override
    public String url() {
        return "https://www.school-backend.example/Campus/wallet/setPayPassword";
    }
}
