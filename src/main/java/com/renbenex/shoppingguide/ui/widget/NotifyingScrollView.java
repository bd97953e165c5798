/*
 * Forwards ScrollView's scroll callback to a single optional listener.
 */
package com.renbenex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener each time it scrolls.
 */
public class NotifyingScrollView extends ScrollView {

    public interface ScrollChangedListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is kept: setting another replaces it, and null stops the notifications.
     */
    private ScrollChangedListener listener;

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(ScrollChangedListener scrollListener) {
        listener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Called after the view's own handling, with the new and previous scroll offsets in
        // pixels.
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
