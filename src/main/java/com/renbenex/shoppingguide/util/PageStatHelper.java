/*
 * Sends every page-statistics call to one private log method, which writes an info line "page
 * stat: " plus the page through LogUtil; the Context arguments are never read.
 */
package com.renbenex.shoppingguide.util;

import android.content.Context;

import com.renbenex.shoppingguide.util.common.LogUtil;

/**
 * Page statistics under every name the pages call; each only logs the page.
 */
public final class PageStatHelper {

    private PageStatHelper() {
    }

    public static void recordPageVisit(Context context, String page) {
        log(page);
    }

    public static void setPageInfo(Context context, String page) {
        log(page);
    }

    public static void trackPageShow(Context context, String page) {
        log(page);
    }

    public static void recordPage(Context context, String page) {
        log(page);
    }

    /**
     * This is the only variant that logs two parts: trackPage("home", "banner") logs "page stat:
     * home/banner".
     */
    public static void trackPage(String pageName, String page) {
        log(pageName + "/" + page);
    }

    public static void trackPage(Context context, String page) {
        log(page);
    }

    public static void onPageStart(Context context, String page) {
        log(page);
    }

    /**
     * Every public method ends here, so changing what a statistic does takes one edit.
     */
    private static void log(String page) {
        LogUtil.info("page stat: " + page);
    }
}
