// Stand-in for the xckj stat SDK's PageTracker: page statistics are only logged.
package com.xckj.stat.sdk.track;

import android.util.Log;

public class PageTracker {

    public static void onPageStart(String page) {
        Log.d("Stat", "PageTracker page start: " + page);
    }

    public static void onPageEnd() {
        Log.d("Stat", "PageTracker page end");
    }
}
