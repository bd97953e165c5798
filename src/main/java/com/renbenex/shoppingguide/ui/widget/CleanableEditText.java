/*
 * Puts a clear mark in the right compound slot while the field holds text and clears the field on
 * a release over the right edge; the mark is a 16dp oval built in code, and each text change
 * decides again whether it is shown.
 */
package com.renbenex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.renbenex.shoppingguide.util.common.DensityUtil;

/**
 * An EditText with a clear mark on the right while it holds text; tapping the mark clears it.
 */
public class CleanableEditText extends EditText {

    private final Drawable clearMark;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawable mark = new ShapeDrawable(new OvalShape());
        mark.getPaint().setColor(0xFFBBBBBB);
        int size = DensityUtil.dp2px(context, 16);
        // setCompoundDrawables uses the drawable's own bounds, so without them the mark would have
        // no size.
        mark.setBounds(0, 0, size, size);
        clearMark = mark;
        showClearMark();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The TextView constructor can set the initial text before clearMark is assigned, while
        // the field is still null.
        if (clearMark != null) {
            showClearMark();
        }
    }

    private void showClearMark() {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right slot; the left, top and bottom drawables are kept as they were set.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearMark : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the mark's width, so the tap area is the strip from the
        // mark to the right edge: with a width of 300 and a total right padding of 40, a release
        // at x ≥ 260 clears. Only the release is checked, and only while the mark is shown.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
