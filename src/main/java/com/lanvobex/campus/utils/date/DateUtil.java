/*
 * Date helpers built on Calendar and SimpleDateFormat: formatting by DateStyle, weekday lookup,
 * relative time-ago labels, stepping one day forward or back, and normalizing loosely written
 * dates by pulling out their numbers. Formatting uses the default locale and time zone.
 */
package com.lanvobex.campus.utils.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期工具
 */
public class DateUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Declared Monday first; getWeek depends on this order to turn a Calendar weekday into a
     * constant.
     */
    public enum Week {
        MONDAY("星期一"), TUESDAY("星期二"), WEDNESDAY("星期三"), THURSDAY("星期四"),
        FRIDAY("星期五"), SATURDAY("星期六"), SUNDAY("星期日");

        private final String chineseName;

        Week(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getChineseName() {
            return chineseName;
        }
    }

    public static String DateToString(Date date, DateStyle style) {
        if (date == null || style == null) {
            return null;
        }
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }

    public static Week getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar: 1=星期日 ... 7=星期六
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Shifts Calendar's Sunday-first numbering to this Monday-first order. Monday (2) gives
        // (2+5)%7 = 0, and Sunday (1) gives 6.
        return Week.values()[(day + 5) % 7];
    }

    /**
     * 刚刚 / x分钟前 / x小时前 / 昨天 / x天前 / yyyy-MM-dd
     */
    public static String getFriendlytime(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future gives a negative difference, so it reads as just now.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 2 * DAY) {
            // Anything from 24 to 48 hours old counts as yesterday by elapsed time, not by
            // calendar day. A date 45 days old falls through to the plain date.
            return "昨天";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * 给定日期的前一天（last为true）或后一天，格式 yyyy-MM-dd
     */
    public static String getDay(String year, String month, String day, boolean last) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time of day, so the result is midnight. set takes a zero-based month,
        // and add rolls over month and year ends: 2018-03-01 with last set gives 2018-02-28.
        calendar.clear();
        // A non-numeric part makes parseInt throw NumberFormatException to the caller.
        calendar.set(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()) - 1, Integer.parseInt(day.trim()));
        calendar.add(Calendar.DAY_OF_MONTH, last ? -1 : 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 把 "2018_6"、"2018-6-5" 之类的日期写成 yyyy-MM
     */
    public static String getYYYY_MM(String date) {
        int[] parts = numbers(date);
        return String.format(Locale.US, "%04d-%02d", parts[0], parts[1]);
    }

    /**
     * 把 "2018-6-5"、"2018-06-05 08:00" 之类的日期写成 yyyy-MM-dd
     */
    public static String getYYYY_MM_DD(String date) {
        int[] parts = numbers(date);
        return String.format(Locale.US, "%04d-%02d-%02d", parts[0], parts[1], parts[2]);
    }

    // 依次取出年、月、日，缺少的记为1
    private static int[] numbers(String date) {
        // With fewer than three numbers, the rest stay 1, so 2018_6 yields 2018, 6, 1. Extra
        // numbers, such as a time, are ignored.
        int[] parts = {1, 1, 1};
        Matcher matcher = Pattern.compile("\\d+").matcher(date);
        for (int i = 0; i < 3 && matcher.find(); i++) {
            parts[i] = Integer.parseInt(matcher.group());
        }
        return parts;
    }
}
