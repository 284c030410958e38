/*
 * Checks a password against one precompiled pattern and, when the check fails, shows a short toast
 * itself, so callers only need to act on the returned boolean.
 */
package com.lanvobex.campus.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegexUtil {
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * 密码为6-16位字母或数字，不符合时提示
     */
    public static boolean isPassword(Context context, String password) {
        // A null password fails here without reaching the matcher.
        if (password != null && PASSWORD.matcher(password).matches()) {
            return true;
        }
        Toast.makeText(context, "密码为6-16位字母或数字", Toast.LENGTH_SHORT).show();
        return false;
    }
}
