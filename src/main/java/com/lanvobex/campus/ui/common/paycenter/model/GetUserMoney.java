/*
 * Wallet reply: balance and pay-password flag as text, plus the mobile number, inside a data
 * object.
 */
package com.lanvobex.campus.ui.common.paycenter.model;

import java.io.Serializable;

/**
 * Reply of /Campus/wallet/getUserMoney.
 */
public class GetUserMoney implements Serializable {

    /**
     * Stays null when the reply carries no data, so check it before reading.
     */
    public DataBean data;

    public static class DataBean implements Serializable {
        private String money; // 余额
        private String payPassword; // "1" 已设置支付密码
        private String mobile;

        public String getMoney() {
            return money;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
