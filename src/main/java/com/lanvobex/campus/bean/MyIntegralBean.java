/*
 * A date paired with a list of log entries, each holding a createdDate and a remark as text.
 */
package com.lanvobex.campus.bean;

import java.util.List;

public class MyIntegralBean {

    public String date;
    public List<IntegralLogs> datas;

    /**
     * A non-static inner class, so every instance needs an enclosing MyIntegralBean to be created.
     */
    public class IntegralLogs{
        public String createdDate;
        public String remark;
    }
}
