/*
 * Describes one scheduled class session as plain public fields. Instances are built either empty
 * and filled field by field, or in one call through the full constructor, whose parameters follow
 * the field order. It is Serializable, so all its fields must stay serializable types. toString
 * prints every field.
 */
package com.lanvobex.campus.bean;

import java.io.Serializable;

public class ClassScheduleBean implements Serializable{
    public String flagsing;
    public long date;
    public int id;
    public String name;
    public String classRoomName;
    public String week;
    public int sectionBegin;
    public int sectionEnd;
    public String teacherName;
    public int teacherId;
    public int currWeek;
    public String attendanceType;
    public int singleOrDouble=0;//单数课是0，双数课是1

    /**
     * Leaves strings null and numbers 0, which includes singleOrDouble.
     */
    public ClassScheduleBean(){

    }

    /**
     * Takes the parameters positionally, and several neighbours share a type (several Strings,
     * several ints). Swapping arguments such as sectionBegin and sectionEnd would still compile.
     */
    public ClassScheduleBean(String flagsing,long date,int id,String name,String classRoomName,String week,int sectionBegin,int sectionEnd,String teacherName,int teacherId,int currWeek,String attendanceType,int singleOrDouble){
        this.flagsing = flagsing;
        this.date = date;
        this.id = id;
        this.name = name;
        this.classRoomName = classRoomName;
        this.week = week;
        this.sectionBegin = sectionBegin;
        this.sectionEnd = sectionEnd;
        this.teacherName = teacherName;
        this.teacherId = teacherId;
        this.currWeek = currWeek;
        this.attendanceType = attendanceType;
        this.singleOrDouble = singleOrDouble;
    }

    @Override
    public String toString() {
        // date and currWeek are numbers but are printed inside quotes, as though they were
        // strings.
        return "ClassScheduleBean{" +
                "date='" + date + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", classRoomName='" + classRoomName + '\'' +
                ", week='" + week + '\'' +
                ", flagsing='" + flagsing + '\'' +
                ", sectionBegin=" + sectionBegin +
                ", sectionEnd=" + sectionEnd +
                ", teacherName='" + teacherName + '\'' +
                ", teacherId=" + teacherId +
                ", currWeek='" + currWeek + '\'' +
                ", attendanceType='" + attendanceType + '\'' +
                ", singleOrDouble=" + singleOrDouble +
                '}';
    }
}
