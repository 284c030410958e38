/*
 * JSON mapping of one department member, read through fastjson names that match the field names.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.model;

import com.alibaba.fastjson.annotation.JSONField;

public class DepartmentMember {


    /**
     * id : 6
     * departmentname : 部门4
     * memberidentity : 普通干事
     * name : 测试1
     * sex : 0
     * ifshow : 1
     */
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "departmentname")
    public String departmentname;
    @JSONField(name = "memberidentity")
    public String memberidentity;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "headImgUrl")
    public String headImgUrl;
    @JSONField(name = "sex")
    public int sex;
    /**
     * ifshow and sex are ints, so a key missing from the JSON leaves 0.
     */
    @JSONField(name = "ifshow")
    public int ifshow;
}
