/*
 * A Serializable student record with three constructors that fill different sets of fields. The
 * first sets times but not university, college, year or hometown. The second and third set those
 * four, and only the third also sets id. None of the constructors set schoolId, date or bitmap,
 * which stay at their defaults until assigned.
 */
package com.lanvobex.campus.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class StudentBean implements Serializable {
    public int id;
    public String schoolId;
    public String name;
    public String number;
    public String major;
    public String date;
    public boolean isMan;
    public Bitmap bitmap;
    public int times;

    /**
     * Leaves id at 0, and leaves university, college and hometown null with year at 0.
     */
    public StudentBean(String name, boolean isMan, String number, String major,int times) {
        this.name = name;
        this.isMan = isMan;
        this.number = number;
        this.major = major;
        this.times = times;
    }

    /**
     * Leaves id and times at 0, so callers that need an id must use the next constructor.
     */
    public StudentBean(String name,boolean isMan,String number,String major,String university,String college,int year,String hometown){
        this.name = name;
        this.number = number;
        this.major = major;
        this.isMan = isMan;
        this.university = university;
        this.college = college;
        this.year = year;
        this.hometown = hometown;
    }

    /**
     * Matches the previous constructor, with id added as the first parameter.
     */
    public StudentBean(int id,String name,boolean isMan,String number,String major,String university,String college,int year,String hometown){
        this.id = id;
        this.name = name;
        this.number = number;
        this.major = major;
        this.isMan = isMan;
        this.university = university;
        this.college = college;
        this.year = year;
        this.hometown = hometown;
    }

    @Override
    public String toString() {
        // Prints every field, including the four declared below it, and prints the bitmap through
        // that object's own toString.
        return "StudentBean{" +
                "id=" + id +
                ", schoolId='" + schoolId + '\'' +
                ", name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", major='" + major + '\'' +
                ", date='" + date + '\'' +
                ", isMan=" + isMan +
                ", bitmap=" + bitmap +
                ", times=" + times +
                ", university='" + university + '\'' +
                ", college='" + college + '\'' +
                ", year=" + year +
                ", hometown='" + hometown + '\'' +
                '}';
    }

    /**
     * Declared after toString but still ordinary instance fields; the second and third
     * constructors set them.
     */
    public String university;
    public String college;
    public int year;
    public String hometown;

}
