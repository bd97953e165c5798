/*
 * Sets a title bar's background colour, with its alpha growing with the page's scroll position.
 */
package com.renbenex.shoppingguide.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.renbenex.shoppingguide.util.common.DensityUtil;

/**
 * Fades a title bar's background in as its page scrolls down (fully shown after 150dp).
 */
public final class TitleScrollHelper {

    private TitleScrollHelper() {
    }

    public static void updateTitleOnScroll(Context context, int y, int oldY, View titleLayout) {
        // Negative y counts as 0, and the ratio is capped at 1; at density 2, 150dp is 300px, so y
        // = 150 gives 0.5, which is alpha 128.
        float alpha = Math.min(1f, Math.max(0, y) / (float) DensityUtil.dp2px(context, 150));
        titleLayout.setBackgroundColor(Color.argb(Math.round(alpha * 255), 0xFF, 0x2E, 0x55));
    }
}
