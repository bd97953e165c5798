/*
 * Holds the application context in a static field so static helpers such as SearchCache and
 * ShopClient can reach it without being handed a Context.
 */
package com.renbenex.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the application context for static helpers.
 */
public class GuideApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any static helper asks for the context, because getAppContext
        // returns null until then.
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
