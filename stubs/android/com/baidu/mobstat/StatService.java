// Stand-in for Baidu Mobstat's StatService: page statistics are only logged.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    /**
     * This only logs, while Baidu Mobstat records the page visit for its statistics.
     */
    public static void onPageStart(Context context, String page) {
        Log.d("Stat", "StatService page start: " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d("Stat", "StatService page end: " + page);
    }
}
