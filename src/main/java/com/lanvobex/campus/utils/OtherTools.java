/*
 * Provides stateless helpers that parse JSON without throwing and format times, dates, numbers and
 * weekdays as text. Each date helper builds a new SimpleDateFormat with the default locale and
 * time zone.
 */
package com.lanvobex.campus.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * JSON与时间的小工具
 */
public class OtherTools {
    // 当前语言的星期名（与 SimpleDateFormat("EEEE") 一致），星期一在前
    public static String[] strWeekDay = mondayFirst(new DateFormatSymbols().getWeekdays());

    private static final String[] CHINESE_NUMBER = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] WEEK_DAY = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * DateFormatSymbols puts Sunday at index 1 and Saturday at 7. The formula maps i=0 to 2
     * (Monday), i=5 to 7 (Saturday) and i=6 to 1 (Sunday).
     */
    private static String[] mondayFirst(String[] weekdays) {
        // weekdays[1] 是星期日，weekdays[2] 是星期一
        String[] days = new String[7];
        for (int i = 0; i < 7; i++) {
            days[i] = weekdays[(i + 1) % 7 + 1];
        }
        return days;
    }

    /**
     * 解析JSON对象，空值或无法解析时返回空对象
     */
    public static JSONObject creatJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                LogUtil.e("creatJson: " + e.getMessage());
            }
        }
        // Null, empty or unparsable input all end here; a parse error is logged first.
        return new JSONObject();
    }

    /**
     * 解析JSON数组，空值或无法解析时返回空数组
     */
    public static JSONArray creatJsonArr(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONArray(json);
            } catch (JSONException e) {
                LogUtil.e("creatJsonArr: " + e.getMessage());
            }
        }
        return new JSONArray();
    }

    public static String messageLongToTime(long time) {
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    public static String longToTime(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    public static String longToTimes(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /**
     * "2018-05"、"2018-05-12" → "2018年5月"；无法解析时原样返回
     */
    public static String dataToMonth(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // parse reads only the leading "yyyy-MM", so "2018-05-12" also works. Both "2018-05"
            // and "2018-05-12" give "2018年5月".
            return new SimpleDateFormat("yyyy年M月").format(new SimpleDateFormat("yyyy-MM").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 0~99 的中文数字，如 12 → "十二"
     */
    public static String returnChineseNumber(int number) {
        if (number < 10) {
            // Negative numbers are clamped to index 0, giving "零".
            return CHINESE_NUMBER[Math.max(number, 0)];
        }
        // Only the last two digits count, so 123 gives "二十三". Example: 12 has tens 1, so there is
        // no leading digit: "十" + "二" gives "十二". 20 gives "二十".
        int tens = number / 10 % 10;
        int ones = number % 10;
        return (tens == 1 ? "" : CHINESE_NUMBER[tens]) + "十" + (ones == 0 ? "" : CHINESE_NUMBER[ones]);
    }

    /**
     * 1~7 → "周一"~"周日"
     */
    public static String returnWeekDay(int weekDay) {
        // Values outside 1–7 give an empty string.
        if (weekDay < 1 || weekDay > 7) {
            return "";
        }
        return WEEK_DAY[weekDay - 1];
    }
}
