/*
 * Stores typed values in one private SharedPreferences file. Strings are encrypted with the AES
 * helper on write and decrypted on read, while booleans, ints and longs are stored as is. Each
 * write commits synchronously and ignores the boolean result.
 */
package com.lanvobex.campus.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

public class PreferenceUtil {
    private static final String AES_KEY = "YOUR_AES_KEY_HERE";

    private static SharedPreferences mSp;

    /**
     * The file is opened once and cached in a static field, so the context passed on the first
     * call is the one used thereafter; later contexts only satisfy the signature.
     */
    private static SharedPreferences getSp(Context context) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("UNLife",
                    Context.MODE_PRIVATE);
        }
        return mSp;
    }


    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key,
                                     boolean defValue) {
        SharedPreferences sp = getSp(context);
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = getSp(context);
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key,
                                   String defValue) {
        SharedPreferences sp = getSp(context);
        String string = sp.getString(key, defValue);
        // An empty or missing stored value yields null rather than the default, so the
        // one-argument overload returns null for an absent key; any other text is treated as
        // ciphertext and decrypted.
        return (TextUtils.isEmpty(string) ? null : AES.instance.decrypt(string, AES_KEY));

    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = getSp(context);
        Editor editor = sp.edit();
        // Values go through encrypt before storage, so reading them from the preferences directly
        // yields ciphertext; only getString here turns them back.
        editor.putString(key, AES.instance.encrypt(value, AES_KEY));
        editor.commit();
    }

    public static int getInt(Context context, String key) {
        // Missing ints and longs default to -1, which callers cannot tell apart from a stored -1.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = getSp(context);
        return sp.getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = getSp(context);
        Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, -1L);
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = getSp(context);
        return sp.getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences sp = getSp(context);
        Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();
    }
}
