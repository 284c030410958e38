/*
 * Full-width popup with a date spinner, a 24-hour time picker and a confirm row. Confirm formats
 * the picked moment as "yyyy-MM-dd HH:mm". If a start time was given and the result is not later,
 * a toast is shown and nothing is reported; otherwise the text goes to the OnItemContentListener.
 * Nothing here dismisses the popup after confirm.
 */
package com.lanvobex.campus.view.calendarview;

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
import android.widget.TimePicker;
import android.widget.Toast;

import com.lanvobex.campus.impl.OnItemContentListener;
import com.lanvobex.campus.utils.DensityUtils;

import java.util.Locale;

/**
 * 选择日期和时间，确定时回调 "yyyy-MM-dd HH:mm"；给了开始时间时，所选时间须晚于它
 */
public class CalendarDateTimePopupWindow extends PopupWindow {
    /**
     * Lower bound compared as text; null turns the check off.
     */
    private final String startTime;
    private OnItemContentListener mOnItemContentListener;

    public CalendarDateTimePopupWindow(Activity context) {
        this(context, null);
    }

    public CalendarDateTimePopupWindow(final Activity context, String startTime) {
        super(context);
        this.startTime = startTime;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        final DatePicker datePicker = new DatePicker(context);
        // Hides the calendar grid so only the spinners are shown.
        datePicker.setCalendarViewShown(false);
        root.addView(datePicker);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        root.addView(timePicker);

        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(12);
        sure.setPadding(padding, padding, padding, padding);
        root.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sure.setOnClickListener(v -> {
            // Locale.US keeps the digits ASCII on any device locale, and DatePicker months are
            // 0-based, hence +1. Example: year 2018, month index 5, day 9, 8:05 gives "2018-06-09
            // 08:05".
            String content = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", datePicker.getYear(),
                    datePicker.getMonth() + 1, datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            // 同一格式的时间按字符串比较即按时间先后
            if (this.startTime != null && content.compareTo(this.startTime) <= 0) {
                Toast.makeText(context, "结束时间需晚于开始时间", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mOnItemContentListener != null) {
                mOnItemContentListener.onItemClick(v, content);
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnItemContentListener(OnItemContentListener listener) {
        mOnItemContentListener = listener;
    }
}
