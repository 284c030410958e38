package com.lanvobex.campus.ui.student.main.secondclass.model;

import java.io.Serializable;

/**
 * Student found by number in the add-member popup.
 */
public class Finduser implements Serializable {

    private int userid;
    private String studentname;
    private String departmentname;

    public int getUserid() {
        return userid;
    }

    public String getStudentname() {
        return studentname;
    }

    public String getDepartmentname() {
        return departmentname;
    }
}
