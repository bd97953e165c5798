// Stand-in for the design library's CoordinatorLayout: stacks its children top to bottom and
// moves everything up by the offset of an AppBarLayout child, so a collapsed bar leaves the
// screen and the content below it takes the room.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CoordinatorLayout extends ViewGroup {

    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int barOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout) {
                return ((AppBarLayout) getChildAt(i)).getOffset();
            }
        }
        return 0;
    }

    /**
     * Children are stacked one below another and the last one gets all remaining height, unlike
     * the design library, which lays children over each other and leaves their placement to
     * behaviors.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(0, widthSpec);
        int height = getDefaultSize(0, heightSpec);
        int used = barOffset();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            boolean last = i == getChildCount() - 1;
            int childHeight = last
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, height - used), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightSpec, 0, child.getLayoutParams().height);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
            used += child.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = barOffset();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }
}
