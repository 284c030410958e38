/*
 * Popup window subclass for choosing a class, built from an Activity; its constructor only looks
 * up the activity's layout inflater system service.
 */
package com.lanvobex.campus.ui.common.class_management.entity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 选择班级pop窗口
 */

public class ChoiceClassPopupwindow extends PopupWindow{
    private View view;
    public ChoiceClassPopupwindow(Activity context){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }
}
