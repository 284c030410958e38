/*
 * Request object for saving a sign-up record: a record id, answered questions, chosen departments
 * and the applicant's personal details. Each setter returns this so calls chain. The lists are
 * stored by reference, so changing them after setting also changes the request. Unset strings stay
 * null and unionnewrecordid stays 0.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.model.request;

import com.google.gson.annotations.SerializedName;
import com.lanvobex.campus.bean.request.post.PostRequest;

import java.util.List;

public class SaveUnionnewrecordRequest extends PostRequest {

    private int unionnewrecordid;

    private List<Question> questionanswerList;

    private List<Department> newDepartmentList;

    /**
     * sex is a String here while the models hold sex as an int, so callers convert it, e.g. 1
     * becomes "1".
     */
    private String userid; //用户id
    private String sex; //用户的性别
    private String photo; // 用户头像图片
    private String birthdate;
    private String birthplace;
    private String politicalstatus;


    public SaveUnionnewrecordRequest setUnionnewrecordid(int unionnewrecordid) {
        this.unionnewrecordid = unionnewrecordid;
        return this;
    }


    public SaveUnionnewrecordRequest setQuestionanswerList(List<Question> questionanswerList) {
        this.questionanswerList = questionanswerList;
        return this;
    }

    public SaveUnionnewrecordRequest setNewDepartmentList(List<Department> newDepartmentList) {
        this.newDepartmentList = newDepartmentList;
        return this;
    }

    public SaveUnionnewrecordRequest setUserid(String userid) {
        this.userid = userid;
        return this;
    }

    public SaveUnionnewrecordRequest setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public SaveUnionnewrecordRequest setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public SaveUnionnewrecordRequest setBirthdate(String birthdate) {
        this.birthdate = birthdate;
        return this;
    }

    public SaveUnionnewrecordRequest setBirthplace(String birthplace) {
        this.birthplace = birthplace;
        return this;
    }

    public SaveUnionnewrecordRequest setPoliticalstatus(String politicalstatus) {
        this.politicalstatus = politicalstatus;
        return this;
    }

    /**
     * One answer, tied to its question by questionid.
     */
    public static class Question {
        @SerializedName("questionid")
        public int questionid;
        @SerializedName("answer")
        public String answer;
    }

    /**
     * One chosen department by uniondepartmentid, with an int sort value sent alongside.
     */
    public static class Department {
        @SerializedName("uniondepartmentid")
        public int uniondepartmentid;
        @SerializedName("sort")
        public int sort;
    }

    @Override
    public String url() {
        return "http://campus.example/Campus/unionnewpersionwish/saveUnionnewrecord";
    }
}
