// Stand-in for the design library's AppBarLayout: a vertical bar at the top of a
// CoordinatorLayout that is expanded (offset 0) or collapsed (offset minus its height). Offsets
// are reported to the listeners on layout and on each change.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private boolean expanded = true;
    private int offset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * The animate argument is ignored and the bar jumps to its new offset at once, unlike the
     * design library, which animates the change when it is true.
     */
    public void setExpanded(boolean expanded, boolean animate) {
        this.expanded = expanded;
        report();
        if (getParent() != null) {
            getParent().requestLayout();
        }
    }

    public int getOffset() {
        return offset;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        report();
    }

    private void report() {
        offset = expanded ? 0 : -getHeight();
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, offset);
        }
    }
}
