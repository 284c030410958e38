package com.lanvobex.campus.ui.student.user.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanvobex.campus.ui.student.user.binder.Member;

import java.util.List;

/**
 * Maps one page of class members from JSON through fastjson. Each JSONField name equals its field
 * name, so renaming a Java field keeps the JSON key unchanged. Unlike the other page classes,
 * footerRecords is typed String here.
 */
public class MemberInfo{

    @JSONField(name = "footer")
    public int footer;
    @JSONField(name = "footerRecords")
    public String footerRecords;
    @JSONField(name = "page")
    public int page;
    @JSONField(name = "rows")
    public int rows;
    @JSONField(name = "total")
    public int total;

    @JSONField(name = "records")
    public List<Member> records;

}
