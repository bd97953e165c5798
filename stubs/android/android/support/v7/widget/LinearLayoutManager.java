// Stand-in for the support library's LinearLayoutManager: items in one column (VERTICAL) or one
// row (HORIZONTAL).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /**
     * reverseLayout is ignored, unlike the support library, which lays the items out from the end
     * when it is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override
    boolean isVertical() {
        return orientation == VERTICAL;
    }

    @Override
    int spanCount() {
        return 1;
    }

    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.firstVisiblePosition();
    }

    public int findLastVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.lastVisiblePosition();
    }
}
