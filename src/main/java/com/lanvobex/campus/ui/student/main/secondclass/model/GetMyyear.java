package com.lanvobex.campus.ui.student.main.secondclass.model;

import java.io.Serializable;

/**
 * The student's current school year (1 to 4), as text.
 */
public class GetMyyear implements Serializable {

    private String year;

    public String getYear() {
        return year;
    }
}
