package com.lanvobex.campus.ui.student.main.classmeet.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What a recruitment asks for: the departments one may wish for (at most allowdepartmentnum of
 * them, in order) and the questions to answer.
 */
public class NaxinSignUpInfo {

    @SerializedName("allowdepartmentnum")
    public int allowdepartmentnum;
    @SerializedName("departmentlist")
    public List<DepartmentBean> departmentlist;
    @SerializedName("questionlist")
    public List<QuestionBean> questionlist;

    public static class DepartmentBean {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        /**
         * Wish order picked on the form, 0 while not picked.
         */
        public int sort;
    }

    public static class QuestionBean {
        @SerializedName("id")
        public int id;
        @SerializedName("question")
        public String question;
        /**
         * The answer typed on the form.
         */
        public String answer;
    }
}
