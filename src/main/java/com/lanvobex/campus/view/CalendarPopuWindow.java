/*
 * Same bottom date-picker popup as CalendarDataWindow under another class name, with no behavior
 * of its own.
 */
package com.lanvobex.campus.view;

import android.app.Activity;
import android.view.View;

/**
 * 日期选择弹窗
 */
public class CalendarPopuWindow extends CalendarDataWindow {

    public CalendarPopuWindow(Activity context, View.OnClickListener cancelListener) {
        super(context, cancelListener);
    }
}
