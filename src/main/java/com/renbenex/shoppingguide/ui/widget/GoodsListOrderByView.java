/*
 * A horizontal row of four equal TextViews built in code. order is the index of the highlighted
 * child; it starts at 0 and changes only through a tap, which recolors all the options and
 * notifies the listener.
 */
package com.renbenex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sort options of a goods list: 综合 / 销量 / 价格 / 最新 (order 0, 1, 2, 3); the current one is
 * highlighted and choosing another tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChanged(int order);
    }

    private static final String[] NAMES = {"综合", "销量", "价格", "最新"};

    /**
     * An index into both NAMES and the children, since the options are added in NAMES order.
     */
    private int order;
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped option's position among the children is the order; this holds while
                // the view contains only the options added here.
                int chosen = indexOfChild(v);
                // Tapping the current option does nothing, so the listener hears only real
                // changes.
                if (chosen != order) {
                    order = chosen;
                    highlight();
                    if (listener != null) {
                        listener.onOrderChanged(chosen);
                    }
                }
            }
        };
        for (String name : NAMES) {
            TextView option = new TextView(context);
            option.setText(name);
            option.setGravity(Gravity.CENTER);
            option.setOnClickListener(click);
            // Width 0 with weight 1 gives each option an equal share of the row.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Highlights option 0 from the start.
        highlight();
    }

    private void highlight() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == order ? 0xFFFF2E55 : 0xFF333333);
        }
    }

    public int getOrder() {
        return order;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener orderListener) {
        listener = orderListener;
    }
}
