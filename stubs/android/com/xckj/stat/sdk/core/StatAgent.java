// Stand-in for the xckj stat SDK's StatAgent: page statistics are only logged.
package com.xckj.stat.sdk.core;

import android.util.Log;

public class StatAgent {

    public static void onPageStart(String page) {
        Log.d("Stat", "StatAgent page start: " + page);
    }

    public static void onPageEnd() {
        Log.d("Stat", "StatAgent page end");
    }
}
