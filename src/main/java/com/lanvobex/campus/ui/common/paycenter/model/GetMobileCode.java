package com.lanvobex.campus.ui.common.paycenter.model;

import java.io.Serializable;

/**
 * Reply of /Campus/verificationCode/getMobileCode: seconds until a new code may be asked for, the
 * user the code was sent for and the masked-to-be mobile number.
 */
public class GetMobileCode implements Serializable {

    private int date;
    private String userId;
    private String mobile;

    public int getDate() {
        return date;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }
}
