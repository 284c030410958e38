/*
 * Holds a list of account bill entries, each one a GetBillData record.
 */
package com.lanvobex.campus.ui.common.paycenter.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 账户流水信息
 *
 */

public class GetBill implements Serializable {
    private ArrayList<GetBillData> data;

    public class GetBillData {
        /**
         * Amounts and dates are kept as strings, and only type is numeric.
         */
        public String totalAmountstr;
        public String id;
        public String subject;
        public String outMoney;
        public String getMoney;
        public String date;
        public String lastModifiedDate;
        public int type;
    }

}
