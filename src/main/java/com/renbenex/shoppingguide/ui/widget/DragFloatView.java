/*
 * A FrameLayout that moves itself by translation when dragged. Every touch passes through track,
 * which records the press, marks the gesture as a drag once the finger passes the touch slop, and
 * then moves the view. onInterceptTouchEvent takes the gesture from the children at that point,
 * and onTouchEvent turns a release without a drag into a click.
 */
package com.renbenex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating frame the user can drag around; a tap without a drag is a click.
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    /**
     * Stays true from the first move past the slop until the next press.
     */
    private boolean dragged;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Takes the gesture from a child once it becomes a drag. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !dragged) {
            performClick();
        }
        // Always consumes the event, so the view keeps receiving the rest of the gesture it
        // started.
        return true;
    }

    private void track(MotionEvent ev) {
        // Raw screen coordinates are used because the view itself moves; its local coordinates
        // would shift with every translation.
        float dx = ev.getRawX() - downX;
        float dy = ev.getRawY() - downY;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            startX = getTranslationX();
            startY = getTranslationY();
            dragged = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // e.g. with a slop of 16 px, a move of 10 px stays a tap. Once the finger is 20 px
            // away, the view sits at its press-time translation plus the whole 20 px, not just the
            // distance past the slop.
            dragged = dragged || Math.hypot(dx, dy) > touchSlop;
            if (dragged) {
                setTranslationX(startX + dx);
                setTranslationY(startY + dy);
            }
        }
    }
}
