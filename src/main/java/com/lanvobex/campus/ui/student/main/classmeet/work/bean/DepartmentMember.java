/*
 * Holds one department member for fastjson: avatar URL, id, identity, name, ifshow value,
 * department name and sex code, plus an unannotated isCheck flag starting false.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class DepartmentMember {

    public boolean isCheck;

    @JSONField(name = "headImgUrl")
    public String headImgUrl;
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "memberidentity")
    public String memberidentity;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "ifshow")
    public int ifshow;
    @JSONField(name = "departmentname")
    public String departmentname;
    @JSONField(name = "sex")
    public int sex;
}
