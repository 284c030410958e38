/*
 * Holds a name, school, time text and an isMan flag, all set through one constructor.
 */
package com.lanvobex.campus.bean;

public class StudyTimeBean {
    public String name;
    public String school;
    public String time;
    public boolean isMan;

    public StudyTimeBean(String name, String school, String time, boolean isMan) {
        this.name = name;
        this.school = school;
        this.time = time;
        this.isMan = isMan;
    }


}
