/*
 * Holds one record's detail parsed by Gson: personal fields such as name, sex, birth data and
 * political status, a status and opinion, a department list of NewDepartmentListBean entries and a
 * question-and-answer list. allowdepartmentnum is a plain number, so parsing does not limit the
 * department list to it.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NaxinDetailBean {
    @SerializedName("name")
    public String name;
    @SerializedName("photo")
    public String photo;
    /**
     * classnname and classname are two distinct JSON keys bound to two fields; parsing fills
     * whichever ones the payload sends.
     */
    @SerializedName("classnname")
    public String classnname;
    @SerializedName("newDepartmentList")
    public List<NewDepartmentListBean> newDepartmentList;
    @SerializedName("unionnewpersionwishid")
    public int unionnewpersionwishid;
    @SerializedName("status")
    public int status;
    @SerializedName("sex")
    public int sex;
    @SerializedName("classname")
    public String classname;
    @SerializedName("studentname")
    public String studentname;
    @SerializedName("allowdepartmentnum")
    public int allowdepartmentnum;
    @SerializedName("opinion")
    public String opinion;
    @SerializedName("departmentname")
    public String departmentname;
    @SerializedName("questionanswerList")
    public List<QuestionanswerListBean> questionanswerList;
    @SerializedName("birthplace")
    public String birthplace;
    @SerializedName("username")
    public String username;
    @SerializedName("userid")
    public int userid;
    @SerializedName("politicalstatus")
    public String politicalstatus;
    @SerializedName("birthdate")
    public String birthdate;

    public static class NewDepartmentListBean {

        public int id;
        @SerializedName("departmentname")
        public String departmentname;
        @SerializedName("sort")
        public int sort;
    }

    public static class QuestionanswerListBean {
        @SerializedName("id")
        public int id;
        @SerializedName("answer")
        public String answer;
        @SerializedName("questionid")
        public int questionid;
        @SerializedName("question")
        public String question;
    }
}
