/*
 * Keeps a vertical list from taking gestures that move more sideways than up or down, so a
 * horizontally scrolling child or parent still gets them.
 */
package com.renbenex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that leaves mostly horizontal drags to its children and parents.
 */
public class BetterRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The press point is the base that every later move in the same gesture is measured
            // against.
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
            // For example, 30px across and 10px down since the press is not intercepted; a tie
            // goes to RecyclerView's own handling.
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
