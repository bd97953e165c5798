// Stand-in for the support library's GridLayoutManager: items in rows of spanCount columns.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;

    /**
     * A span count below 1 is not checked, unlike the support library, which throws
     * IllegalArgumentException.
     */
    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }

    @Override
    int spanCount() {
        return spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
