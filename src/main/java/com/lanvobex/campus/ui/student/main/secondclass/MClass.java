/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.lanvobex.campus.ui.student.main.secondclass;

public class MClass {
}
