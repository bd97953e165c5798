/*
 * Wraps android.util.Log with one fixed tag; log and debug both write at debug level, info and
 * error at their own levels.
 */
package com.renbenex.shoppingguide.util.common;

import android.util.Log;

/**
 * The app's log: every message goes to android.util.Log under the tag "ShoppingGuide".
 */
public final class LogUtil {

    /**
     * One tag for the whole app lets a single logcat filter show all of its lines.
     */
    private static final String TAG = "ShoppingGuide";

    private LogUtil() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
