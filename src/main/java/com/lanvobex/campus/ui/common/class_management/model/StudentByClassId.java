/*
 * Response model listing the students of one class, each with sex, name, id, username and mobile.
 */
package com.lanvobex.campus.ui.common.class_management.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 根据班级Id 查询学生列表
 *
 */

public class StudentByClassId implements Serializable {
    public ArrayList<Data> data;
    public class Data{
        public String sex;  // 性别
        public String name; // 姓名
        public String id;  // 学生id
        public String username;
        public String mobile;
    }
}
