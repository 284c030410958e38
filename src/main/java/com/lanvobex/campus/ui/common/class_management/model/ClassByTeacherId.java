/*
 * Response model for a teacher's classes: each entry pairs class metadata, whose student count is
 * a string, with that class's student list.
 */
package com.lanvobex.campus.ui.common.class_management.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassByTeacherId implements Serializable {
    private ArrayList<Data> data;
    public class ClassData implements Serializable{
        public String classId;
        public String className; // 班级名称
        /**
         * Passed on unchanged as the group's count by GroupModel.getExpandableGroups.
         */
        public String studentNumber; // 人数
    }
    public class Student implements Serializable{
        public String headImgUrl;
        public String mobile;
        public String name;
        public String sex; // 性别
        public String id;
        public String username;
    }
    public class Data {
        public ClassData classData;
        public ArrayList<Student> student;
    }
}
