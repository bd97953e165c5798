/*
 * Converts dp to whole pixels by multiplying by the display density and rounding.
 */
package com.renbenex.shoppingguide.util.common;

import android.content.Context;

import com.renbenex.shoppingguide.GuideApplication;

/**
 * dp to px conversion by the screen density.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** Converts with the application context's density. */
    public static int dp2px(double dp) {
        // The double is narrowed to float before the conversion.
        return dp2px(GuideApplication.getAppContext(), (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        // For example, 10dp at density 1.5 is 15px, and 12dp at density 2.0 is 24px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
