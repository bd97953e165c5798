/*
 * Reads the system clipboard through the application context and always returns a non-null string.
 */
package com.renbenex.shoppingguide.util.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.renbenex.shoppingguide.GuideApplication;

/**
 * Reads the system clipboard.
 */
public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    /** The primary clip's first item as text, "" when there is none. */
    public static String getClipboardText() {
        ClipboardManager manager = (ClipboardManager) GuideApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // A missing clip, an empty clip, and a first item with no text all give "".
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }
}
