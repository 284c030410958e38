/*
 * Month-paged calendar: a ViewPager with one MonthView grid per month from the start month to the
 * end month. Callers set the range, an optional tappable window, the initial month and the marked
 * days through the chained setters, and then must call init(). init() builds the adapter and jumps
 * to the initial month. Each page draws a weekday header and the days, colored by state, and
 * reports taps on tappable days; page changes report the new month.
 */
package com.lanvobex.campus.view.calendarview.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvobex.campus.view.calendarview.bean.DateBean;
import com.lanvobex.campus.view.calendarview.listener.OnNoClickChooseListener;
import com.lanvobex.campus.view.calendarview.listener.OnPagerChangeListener;
import com.lanvobex.campus.view.calendarview.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 按月翻页的日历：可用日期范围、标记的日期、点击某天、翻页回调
 */
public class CalendarView extends ViewPager {
    /**
     * Header order starts on Sunday, matching firstWeekDay 0 in MonthView.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Bounds of the paged range as {year, month, day}; only year and month are used.
     */
    private int[] startDate;
    private int[] endDate;
    /**
     * Inclusive bounds of the days that can be tapped; either one null means no bound on that
     * side.
     */
    private int[] disableStart;
    private int[] disableEnd;
    /**
     * Month shown first by init(); when null, today's month is used.
     */
    private int[] initDate;
    /**
     * Marked days stored as yyyymmdd integers from key(), so the lookup while drawing is a set
     * check.
     */
    private final Set<Integer> markedDays = new HashSet<>();
    /**
     * Pages currently created, by adapter position, kept so refresh() can redraw them.
     */
    private final SparseArray<MonthView> pages = new SparseArray<>();
    private OnPagerChangeListener pagerChangeListener;
    private OnNoClickChooseListener noClickChooseListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called before init(), which reads both arrays.
     */
    public CalendarView setStartEndDate(String start, String end) {
        startDate = CalendarUtil.strToArray(start);
        endDate = CalendarUtil.strToArray(end);
        return this;
    }

    /**
     * 只有这个范围内的日期可以点
     */
    public CalendarView setDisableStartEndDate(String start, String end) {
        disableStart = CalendarUtil.strToArray(start);
        disableEnd = CalendarUtil.strToArray(end);
        return this;
    }

    public CalendarView setInitDate(String date) {
        initDate = CalendarUtil.strToArray(date);
        return this;
    }

    /**
     * 标记的日期，如 "2018.6.12"
     */
    public CalendarView setMultiDate(List<String> dates) {
        // Replaces earlier marks; pages already drawn show the change only after refresh().
        markedDays.clear();
        for (String date : dates) {
            int[] d = CalendarUtil.strToArray(date);
            markedDays.add(key(d[0], d[1], d[2]));
        }
        return this;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public void setOnNoClickChooseListener(OnNoClickChooseListener listener) {
        noClickChooseListener = listener;
    }

    public void init() {
        // Months counted inclusively: start 2018.06 and end 2019.05 give (2019−2018)·12 + 5 − 6 +
        // 1 = 12 pages.
        int count = (endDate[0] - startDate[0]) * 12 + endDate[1] - startDate[1] + 1;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                int[] ym = monthOf(position);
                MonthView view = new MonthView(getContext(), ym[0], ym[1]);
                container.addView(view);
                // Tracked here so refresh() can reach the page; destroyItem removes it again.
                pages.put(position, view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
                pages.remove(position);
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerChangeListener != null) {
                    int[] ym = monthOf(position);
                    // Reports the first day of the newly selected month.
                    pagerChangeListener.onPagerChanged(new int[]{ym[0], ym[1], 1});
                }
            }
        });
        int[] first = initDate != null ? initDate : CalendarUtil.getCurrentDate();
        // Example: start 2018.06 and initial 2019.02 give 1·12 + 2 − 6 = 8. Positions outside the
        // range are clamped to the first or last page.
        int position = (first[0] - startDate[0]) * 12 + first[1] - startDate[1];
        setCurrentItem(Math.max(0, Math.min(position, count - 1)), false);
    }

    /**
     * Redraws only the pages that exist right now, so new marks or states appear without
     * rebuilding the adapter.
     */
    public void refresh() {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).invalidate();
        }
    }

    public void lastMonth() {
        // ViewPager clamps the index, so at the first or last page these calls leave the page
        // unchanged.
        setCurrentItem(getCurrentItem() - 1, true);
    }

    public void nextMonth() {
        setCurrentItem(getCurrentItem() + 1, true);
    }

    private int[] monthOf(int position) {
        // Counts months from year 0: start 2018.06 gives 2018·12 + 5 = 24221. Position 7 gives
        // 24228, which is year 2019, month 1.
        int months = startDate[0] * 12 + startDate[1] - 1 + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    private static int key(int year, int month, int day) {
        // Example: 2018.6.12 gives 20180612. Since months and days stay below 100, comparing keys
        // compares dates.
        return year * 10000 + month * 100 + day;
    }

    private boolean isSelectable(int year, int month, int day) {
        int k = key(year, month, day);
        // Both ends of the window are inclusive.
        return (disableStart == null || k >= key(disableStart[0], disableStart[1], disableStart[2]))
                && (disableEnd == null || k <= key(disableEnd[0], disableEnd[1], disableEnd[2]));
    }

    /**
     * 一个月：星期行加6行日期
     */
    private class MonthView extends View {
        private final int year;
        private final int month;
        /**
         * Column of day 1, where 0 is Sunday, matching the WEEK order.
         */
        private final int firstWeekDay;
        private final int days;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector detector;

        MonthView(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            Calendar calendar = Calendar.getInstance();
            // clear() drops the current time fields, so only year, month and day 1 decide the
            // result.
            calendar.clear();
            calendar.set(year, month - 1, 1);
            // DAY_OF_WEEK runs from 1 for Sunday to 7, hence −1.
            firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            // Actual length of this month, so February follows leap years.
            days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            paint.setTextAlign(Paint.Align.CENTER);
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true on down is what lets GestureDetector deliver the later single
                    // tap.
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    onTap(e.getX(), e.getY());
                    return true;
                }
            });
        }

        private float cellWidth() {
            return getWidth() / 7f;
        }

        private float cellHeight() {
            // Seven equal rows: one header and six date rows, enough for any month layout of up to
            // 42 cells.
            return getHeight() / 7f;
        }

        private void onTap(float x, float y) {
            // Row 0 is the weekday header, so −1 maps the first date row to 0. Example:
            // firstWeekDay 3 and a tap in the view's third row, column 1, give row 1 and day 7 + 1
            // − 3 + 1 = 6.
            int row = (int) (y / cellHeight()) - 1;
            int column = (int) (x / cellWidth());
            int day = row * 7 + column - firstWeekDay + 1;
            // Taps on the header, on blank cells before day 1 or after the last day, or on days
            // outside the window are ignored.
            if (row < 0 || day < 1 || day > days || !isSelectable(year, month, day)) {
                return;
            }
            if (noClickChooseListener != null) {
                noClickChooseListener.onNoClickChoose(this, new DateBean(year, month, day));
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = cellWidth();
            float h = cellHeight();
            paint.setTextSize(Math.min(w, h) * 0.4f);
            // Offset from a y coordinate to the baseline that centers the text vertically on it.
            float textOffset = -(paint.ascent() + paint.descent()) / 2;
            paint.setColor(Color.GRAY);
            for (int i = 0; i < 7; i++) {
                canvas.drawText(WEEK[i], w * (i + 0.5f), h * 0.5f + textOffset, paint);
            }
            // Today is read once per draw, so the highlight moves when the page is next redrawn
            // after midnight.
            int[] today = CalendarUtil.getCurrentDate();
            for (int day = 1; day <= days; day++) {
                // Cells are numbered from the first column of the first date row. Day 1 lands at
                // firstWeekDay, and day 6 with firstWeekDay 3 lands at cell 8, which is row 1,
                // column 1.
                int cell = firstWeekDay + day - 1;
                float cx = w * (cell % 7 + 0.5f);
                float cy = h * (cell / 7 + 1.5f);
                // Color priority is marked, then outside the window, then today, then normal; a
                // marked day keeps its filled circle even when it cannot be tapped.
                if (markedDays.contains(key(year, month, day))) {
                    paint.setColor(Color.rgb(0xFE, 0x8C, 0x50));
                    canvas.drawCircle(cx, cy, Math.min(w, h) * 0.4f, paint);
                    paint.setColor(Color.WHITE);
                } else if (!isSelectable(year, month, day)) {
                    paint.setColor(Color.LTGRAY);
                } else if (today[0] == year && today[1] == month && today[2] == day) {
                    paint.setColor(Color.rgb(0xFE, 0x8C, 0x50));
                } else {
                    paint.setColor(Color.DKGRAY);
                }
                canvas.drawText(String.valueOf(day), cx, cy + textOffset, paint);
            }
        }
    }
}
