/*
 * Shows or hides the soft keyboard through InputMethodManager for the given view.
 */
package com.renbenex.shoppingguide.util.system;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    /** show: 0 hides the keyboard for the view's window, 1 shows it for the view. */
    public static void setSoftInput(View view, int show) {
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only 1 shows the keyboard; every other value hides it.
        if (show == 1) {
            // The view is focused first so that the keyboard has a focused view to serve.
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding works by the window token, so the view itself need not hold focus.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
