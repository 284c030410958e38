/*
 * A popup built entirely in code: a full-width white panel with a cancel button and a confirm
 * button above a DatePicker. Confirm formats the chosen date, passes it to the listener if one is
 * set, and always dismisses. Cancel only runs the caller's listener, so that listener decides
 * whether to dismiss. Where the popup appears is left to the caller's show call.
 */
package com.lanvobex.campus.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvobex.campus.impl.OnItemContentListener;
import com.lanvobex.campus.listener.OnClickEvent;
import com.lanvobex.campus.utils.DensityUtils;

import java.util.Locale;

/**
 * 底部弹出的日期选择，确定时回调 yyyy-MM-dd
 */
public class CalendarDataWindow extends PopupWindow {
    /**
     * Stays null until it is set; confirm then only dismisses.
     */
    private OnItemContentListener mOnItemContentListener;

    /**
     * @param cancelListener “取消”的点击
     */
    public CalendarDataWindow(Activity context, View.OnClickListener cancelListener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        int padding = DensityUtils.dp2px(12);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, padding);
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setGravity(Gravity.END);
        sure.setPadding(padding, padding, padding, padding);
        // Zero width with weight 1 gives each button half of the bar.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        final DatePicker datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        root.addView(datePicker);

        cancel.setOnClickListener(cancelListener);
        sure.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                if (mOnItemContentListener != null) {
                    // DatePicker months start at 0, so 5 June 2018 comes out as 2018-06-05.
                    // Locale.US keeps the digits ASCII whatever the device language is.
                    mOnItemContentListener.onItemClick(v, String.format(Locale.US, "%04d-%02d-%02d",
                            datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                }
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup receive key events, such as back, while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public void setOnItemContentListener(OnItemContentListener listener) {
        mOnItemContentListener = listener;
    }
}
