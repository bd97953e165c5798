/*
 * Keeps the login state as one string key in a private preferences file; anyone is logged in
 * exactly when that name is non-empty.
 */
package com.renbenex.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored login: the logged-in user's name in SharedPreferences "user_login".
 */
public final class LoginStateChecker {

    private static final String KEY_USER_NAME = "user_name";

    private LoginStateChecker() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_login", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        // A saved empty name therefore counts as logged out, just like a cleared one.
        return !getUserName(context).isEmpty();
    }

    public static void saveLogin(Context context, String userName) {
        // apply updates the in-memory preferences at once, so the next isLoggedIn or getUserName
        // call sees the new name, while the disk write happens later.
        prefs(context).edit().putString(KEY_USER_NAME, userName).apply();
    }

    /** The logged-in user's name, "" when nobody is logged in. */
    public static String getUserName(Context context) {
        return prefs(context).getString(KEY_USER_NAME, "");
    }

    public static void clearLogin(Context context) {
        prefs(context).edit().remove(KEY_USER_NAME).apply();
    }
}
