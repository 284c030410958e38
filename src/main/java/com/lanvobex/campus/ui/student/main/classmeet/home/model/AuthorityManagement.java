package com.lanvobex.campus.ui.student.main.classmeet.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One group of work-bench functions with the functions in it; a function id picks the screen it
 * opens.
 */
public class AuthorityManagement {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("functionlist")
    public List<FunctionlistBean> functionlist;

    public static class FunctionlistBean {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("img")
        public String img;
    }
}
