// Stand-in for the xckj stat SDK's obfuscated class b.i: a = event, b = page start, d = page end;
// all only logged.
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

public class i {

    public static void a(Context context, String eventId, String label) {
        Log.d("Stat", "event: " + eventId + " / " + label);
    }

    public static void b(String page) {
        Log.d("Stat", "page start: " + page);
    }

    public static void d() {
        Log.d("Stat", "page end");
    }
}
