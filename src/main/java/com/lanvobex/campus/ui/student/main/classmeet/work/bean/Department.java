/*
 * Holds a department's name and id, with an unannotated isOpen flag.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

public class Department {
    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public int id;
    public boolean isOpen;
}
