/*
 * Empty marker type with no fields, used only as a distinct class.
 */
package com.lanvobex.campus.ui.student.user.binder;

public class FeeHead {
}
