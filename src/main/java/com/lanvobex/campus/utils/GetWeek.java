/*
 * Converts between date strings and epoch milliseconds, and builds the seven daily timestamps of
 * the Monday-to-Sunday week that contains a given moment. Both getWeekDayList versions step back
 * from the input by whole multiples of M24HOURMS and then add one day at a time, so every entry
 * keeps the input's time of day.
 */
package com.lanvobex.campus.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 作用：抽离获取周一到周日日期、时间戳的工具方法
 */

public class GetWeek {
    /**
     * 每天的毫秒数
     */
    public static final int M24HOURMS = 24 * 60 * 60 * 1000;

    /**
     * 获取指定日期距1970年的毫秒数
     */
    public static long getMillis(String date, String format) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        java.util.Date date1 = formatter.parse(date);
        return date1.getTime();
    }

    /**
     * 格式化输出时间戳对应的时间
     */
    public static String formatDate(Long datetime, String FORMAT) {
        DateFormat format = new SimpleDateFormat(FORMAT);
        return format.format(datetime);
    }

    /**
     * 得到 指定日期 在 本周 的list形式 时间戳
     */
    public static List<Long> getWeekDayList(String format, String DATEFORMAT) {
        List<Long> list = new ArrayList<>();

        // If parsing fails, the exception is only printed and time stays 0, so the week is built
        // around the epoch instead of throwing.
        long time = 0;

        try {
            time = getMillis(format, DATEFORMAT);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);//设置当前时间
        c.setFirstDayOfWeek(Calendar.MONDAY);
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday whatever setFirstDayOfWeek says,
        // hence the explicit Sunday case below.
        int weeknow = c.get(Calendar.DAY_OF_WEEK);

        Log.e("本周第几天", weeknow + "");

        // 周日是以周一开始的本周的最后一天
        int delay = weeknow == Calendar.SUNDAY ? 6 : weeknow - 2;
        // Example: a Wednesday gives 4, so delay is 2 and the list starts two days earlier; a
        // Sunday gives 1, so delay is 6.
        long result = (long) (time - delay * M24HOURMS);

        for (int i = 0; i < 7; i++) {
            list.add((long) (result + (i * M24HOURMS)));
        }
        return list;
    }

    public static List<Long> getWeekDayList(long time) {
        List<Long> list = new ArrayList<>();
        //指定一个日期　　     
        Date date = new Date(time);
        //对应的星期几　　
        SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
        String currentDay = dateFm.format(date);
        int dayWeek = 0;
        // The matched index becomes the number of days subtracted below, so the name at index 0 is
        // taken as the week's first day.
        for (int i = 0; i < OtherTools.strWeekDay.length; i++) {
            if (currentDay.equals(OtherTools.strWeekDay[i])) {
                dayWeek = i + 1;
            }
        }
        //起始日期天数
        dayWeek--;
        time -= dayWeek * M24HOURMS;
        for (int i = 0; i < 7; i++) {
            list.add((long) (time + (i * M24HOURMS)));
        }
        return list;
    }

}
