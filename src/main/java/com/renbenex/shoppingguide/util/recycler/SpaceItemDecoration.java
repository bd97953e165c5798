/*
 * Adds spacing as item offsets: every item gets the full space below it, and in a grid each column
 * boundary is split into a half on each side, with none at the outer edges.
 */
package com.renbenex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renbenex.shoppingguide.util.common.DensityUtil;

/**
 * Space around list items: below each item, and in a grid half of it on the inner sides between
 * columns. The list kind code (type) does not change the spacing.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // Converted to pixels once here; later density changes are not picked up.
        space = DensityUtil.dp2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The column comes from the adapter position modulo the span count; with 3 spans and a
            // 10px space, column 0 gets right 5, column 1 gets left 5 and right 5, and column 2
            // gets left 5.
            int column = parent.getChildAdapterPosition(view) % span;
            outRect.left = column > 0 ? space / 2 : 0;
            outRect.right = column < span - 1 ? space / 2 : 0;
        }
        // Applied for every layout manager, including plain lists.
        outRect.bottom = space;
    }
}
