/*
 * Maps a union and its departments with fastjson; each @JSONField name equals its field name, so
 * Gson would bind the same keys. members and isOpen have no annotation and start null and false.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class DepartmentInfo {

    @JSONField(name = "unionId")
    public int unionId;
    @JSONField(name = "unionname")
    public String unionname;

    @JSONField(name = "departmentlist")
    public List<DepartmentlistBean> departmentlist;

    public static class DepartmentlistBean {
        @JSONField(name = "id")
        public int id;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "munber")
        public int munber;
        public List<DepartmentMember> members;

        public boolean isOpen;
    }
}
