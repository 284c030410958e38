/*
 * Holds a public constant array of six item label strings.
 */
package com.lanvobex.campus.ui.student.main.classmeet;

public class Test {
    public static final String[] strings = new String[]{"item1", "item2", "item3", "item4", "item5", "item6"};
}
