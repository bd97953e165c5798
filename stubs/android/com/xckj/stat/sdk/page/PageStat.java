// Stand-in for the xckj stat SDK's PageStat: page statistics are only logged.
package com.xckj.stat.sdk.page;

import android.util.Log;

public class PageStat {

    public static void onPageStart(String page) {
        Log.d("Stat", "PageStat page start: " + page);
    }

    public static void onPageEnd() {
        Log.d("Stat", "PageStat page end");
    }
}
