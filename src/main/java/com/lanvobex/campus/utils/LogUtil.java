/*
 * Forwards to android.util.Log only when LOG_LEVEL is greater than the level's number; the
 * one-argument versions use the fixed tag.
 */
package com.lanvobex.campus.utils;

import android.util.Log;

public class LogUtil {
	private final static String TAG = "LLOG";
	/**
	 * At 6 every level from ERROR (1) to VERBOS (5) passes; setting 3 keeps only e and w, since 3
	 * > 1 and 3 > 2 but not 3 > 3, and 1 silences everything.
	 */
	private static int LOG_LEVEL = 6;

	private static int ERROR = 1;
	private static int WARN = 2;
	private static int INFO = 3;
	private static int DEBUG = 4;
	private static int VERBOS = 5;

	public static void e(String message) {
		if (LOG_LEVEL > ERROR) {
			Log.e(TAG, message);
		}
	}

	public static void e(String tag, String message) {
		if (LOG_LEVEL > ERROR) {
			Log.e(tag, message);
		}
	}

	public static void w(String message) {
		if (LOG_LEVEL > WARN) {
			Log.w(TAG, message);
		}
	}

	public static void w(String tag, String message) {
		if (LOG_LEVEL > WARN) {
			Log.w(tag, message);
		}
	}

	public static void i(String message) {
		if (LOG_LEVEL > INFO) {
			Log.i(TAG, message);
		}
	}

	public static void i(String tag, String message) {
		if (LOG_LEVEL > INFO) {
			Log.i(tag, message);
		}
	}

	public static void d(String message) {
		if (LOG_LEVEL > DEBUG) {
			Log.d(TAG, message);
		}
	}

	public static void d(String tag, String message) {
		if (LOG_LEVEL > DEBUG) {
			Log.d(tag, message);
		}
	}

	public static void v(String message) {
		if (LOG_LEVEL > VERBOS) {
			Log.v(TAG, message);
		}
	}

	public static void v(String tag, String message) {
		if (LOG_LEVEL > VERBOS) {
			Log.v(tag, message);
		}
	}
}
