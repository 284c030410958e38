/*
 * Serializable union description with its departments. The adapter also builds one by hand, with
 * only unionnewrecordId set, for NaxinSignUpActivity.startActivity.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DepartmentInfo implements Serializable {


    /**
     * unionId : 9999
     * unionname : 应用工程学院工会
     * departmentlist : [{"id":"0","name":"系统部"},{"id":"2","name":"咚咚部"},{"id":"3","name":"两两部"},{"id":"4","name":"测试部门"},{"id":"5","name":"王八部门V"},{"id":"6","name":"文化部"},{"id":"7","name":"编辑部"},{"id":"8","name":"编辑部"},{"id":"10006","name":"部门A"},{"id":"10007","name":"部门B"},{"id":"10008","name":"部门C"},{"id":"10009","name":"部门D"}]
     * munber : 2500
     */
    @JSONField(name = "button")
    public int button;


    /**
     * Uses Gson's annotation while the other fields use fastjson's JSONField. Each annotation
     * repeats its field name, so either library maps these fields by name.
     */
    @SerializedName("unionnewrecordId")
    public int unionnewrecordId;

    @JSONField(name = "unionId")
    public int unionId;
    @JSONField(name = "unionname")
    public String unionname;
    @JSONField(name = "departmentlist")
    public List<DepartmentlistBean> departmentlist;

    public static class DepartmentlistBean implements Serializable {
        /**
         * id : 0
         * name : 系统部
         */

        @JSONField(name = "id")
        public int id;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "munber")
        public int munber;

    }
}
