/*
 * A class member parsed from JSON by fastjson. attendance has no JSON mapping; it is filled later
 * by a separate request and holds a fraction, so 0.5 is shown as 50.0%.
 */
package com.lanvobex.campus.ui.student.user.binder;

import com.alibaba.fastjson.annotation.JSONField;

public class Member {
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "duty")
    public String duty;
    @JSONField(name = "sex")
    public int sex;
    @JSONField(name = "studentId")
    public int studentId;
    @JSONField(name = "headImgUrl")
    public String headImgUrl;

    public double attendance;
}
