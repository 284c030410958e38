/*
 * One expandable class group in the counsellor's roster list: the constructor fixes the texts, the
 * class id and the students, and only the expand flag has a setter.
 */
package com.lanvobex.campus.ui.common.class_management.entity;

import com.lanvobex.campus.ui.common.class_management.model.ClassByTeacherId;

import java.util.ArrayList;

/**
 * One class of the counsellor's roster: header (class name), footer, student count, class id,
 * expand state and the class's students.
 */
public class ExpandableGroupEntity {

    private String header;
    private String footer;
    /**
     * The student count is kept as text as received, not computed from students.
     */
    private String studentNumber;
    private String classId;
    private boolean isExpand;
    /**
     * Public as well as returned by getStudents; both give the same list, so changes made through
     * either show in the group.
     */
    public ArrayList<ClassByTeacherId.Student> students;

    public ExpandableGroupEntity(String header, String footer, String studentNumber, String classId,
                                 boolean isExpand, ArrayList<ClassByTeacherId.Student> students) {
        this.header = header;
        this.footer = footer;
        this.studentNumber = studentNumber;
        this.classId = classId;
        this.isExpand = isExpand;
        this.students = students;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public String getClassId() {
        return classId;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Flips the group between expanded and collapsed; nothing here refreshes a view.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public ArrayList<ClassByTeacherId.Student> getStudents() {
        return students;
    }
}
