/*
 * Static helpers shared across screens: launching activities, screen and grid sizing, click
 * throttling, paging, chat and date formatting, phone number checks, the soft keyboard, and
 * TextView and TabLayout adjustments. Each method stands alone. The only mutable state is the
 * static last-click time, which isFastClick reads and updates for every caller at once.
 */
package com.lanvobex.campus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Utils {
    // 聊天里两条消息相隔超过这个时间才再显示时间
    private static final long CHAT_TIME_GAP = 5 * 60 * 1000L;
    /**
     * Shared by all isFastClick callers, so a click on one view also holds back a click on another
     * view inside the window.
     */
    private static long lastClickTime;

    public static void startIntent(Context context, Class<?> cls) {
        startIntent(context, cls, null);
    }

    public static void startIntent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a non-activity context, such as the application context,
        // requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 九宫格图片的列数：1张1列，2张和4张2列，其余3列
     */
    public static int getMaxCount(List<?> list) {
        // Null counts as empty. For example, 3 images give 3 columns, 4 give 2, and 5 give 3.
        int size = list == null ? 0 : list.size();
        if (size <= 1) {
            return 1;
        } else if (size == 2 || size == 4) {
            return 2;
        }
        return 3;
    }

    /**
     * 两次点击相隔不少于millis毫秒时返回true（可以响应）
     */
    public static boolean isFastClick(int millis) {
        long now = System.currentTimeMillis();
        // With millis 500 and the last accepted click at 1000, a click at 1400 returns false and
        // leaves the time unchanged. A click at 1500 returns true and becomes the new reference.
        if (now - lastClickTime >= millis) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 按已取到的页数判断是否还有下一页
     */
    public static boolean getNextPage(int page, int total, int pageSize) {
        // page counts the pages already loaded. Page 2 with size 10 and total 25 gives 20 < 25, so
        // another page exists. At page 3, 30 < 25 is false.
        return page * pageSize < total;
    }

    /**
     * 聊天时间：今天 HH:mm，昨天 "昨天 HH:mm"，今年 MM-dd HH:mm，更早 yyyy-MM-dd HH:mm
     */
    public static String getNewChatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String hm = new SimpleDateFormat("HH:mm").format(then.getTime());
        // Day-of-year differences only hold within one year. A message from 31 December viewed on
        // 1 January therefore falls through to the full date rather than the yesterday label.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return hm;
            } else if (days == 1) {
                return "昨天 " + hm;
            }
            return new SimpleDateFormat("MM-dd HH:mm").format(then.getTime());
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(then.getTime());
    }

    /**
     * 两条消息的时间相隔超过5分钟时返回true（需要显示时间）
     */
    public static boolean getTime(long time, long lastTime) {
        // abs makes the order of the two times irrelevant. Times exactly 5 minutes apart return
        // false.
        return Math.abs(time - lastTime) > CHAT_TIME_GAP;
    }

    public static String getFriendlytime(Date date) {
        return com.lanvobex.campus.utils.date.DateUtil.getFriendlytime(date);
    }

    public static boolean isToDay(Date date) {
        // Compares calendar dates as text in the default time zone, so any time on today's date
        // matches.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date).equals(format.format(new Date()));
    }

    /**
     * 当天的整点，如 "09:00"
     */
    public static String getDayTime(Date date) {
        return new SimpleDateFormat("HH:00").format(date);
    }

    /**
     * 月-日，如 "5-12"
     */
    public static String getDateTime(Date date) {
        return new SimpleDateFormat("M-d").format(date);
    }

    public static boolean isMobile(String mobile) {
        // Accepts 11 digits that start with 1 and have a second digit from 3 to 9. Null or empty
        // input returns false before the pattern runs.
        return !TextUtils.isEmpty(mobile) && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    public static void closeInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token still lets the keyboard be hidden
        // for this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 给TextView设置一个图标，gravity取Gravity.LEFT/TOP/RIGHT/BOTTOM
     */
    public static void setCompoundDrawables(Context context, int resId, TextView textView, int gravity) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        switch (gravity) {
            case Gravity.TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.RIGHT:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case Gravity.BOTTOM:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
            // LEFT, and any value other than TOP, RIGHT or BOTTOM, puts the icon on the left.
            default:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
        }
    }

    /**
     * TabLayout的指示器宽度与文字同宽
     */
    public static void reflex(final TabLayout tabLayout) {
        // Posting defers the work until after layout, when tab views have real widths. The private
        // fields are looked up by name. If one is missing, the error is logged and the loop stops
        // for the remaining tabs.
        tabLayout.post(() -> {
            try {
                Field stripField = TabLayout.class.getDeclaredField("slidingTabIndicator");
                stripField.setAccessible(true);
                LinearLayout strip = (LinearLayout) stripField.get(tabLayout);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    Field textField = tabView.getClass().getDeclaredField("textView");
                    textField.setAccessible(true);
                    TextView textView = (TextView) textField.get(tabView);
                    // 自定义视图的标签没有自带的文字
                    if (textView == null) {
                        continue;
                    }
                    tabView.setPadding(0, 0, 0, 0);
                    int width = textView.getWidth();
                    if (width == 0) {
                        // A zero spec means UNSPECIFIED, so this measures the text at its natural
                        // width before it has been laid out.
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }
                    // Centers a text-wide tab in its old slot. A 200 px tab with 120 px of text
                    // gets width 120 and 40 px on each side. A negative margin is clamped to zero.
                    int margin = (tabView.getWidth() - width) / 2;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = Math.max(margin, 0);
                    params.rightMargin = Math.max(margin, 0);
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                LogUtil.e("reflex: " + e);
            }
        });
    }
}
