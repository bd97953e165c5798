/*
 * Sets the visibility of a page's loading, error and empty views through one null-tolerant show
 * method. The order is start, then exactly one of done or fail, and both end a refresh indicator.
 */
package com.renbenex.shoppingguide.util.recycler;

import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The load states of a list page. Load codes 70002 and 70004 are first loads, which show the
 * loading layout; 70001 is a pull-to-refresh, whose indicator ends when the answer comes. A
 * failed load shows the error layout, whose reload button loads again; an empty answer shows the
 * empty layout. Any layout may be null where the page has none.
 */
public class LoadStateHelper {

    /**
     * Any load type other than this one shows the loading layout in start.
     */
    public static final int LOAD_REFRESH = 70001;

    private final SwipeToLoadLayout swipeLayout;
    private final View loading;
    private final View error;
    private final View empty;

    public LoadStateHelper(SwipeToLoadLayout swipeLayout, View loading, View error, View reload, View empty,
                           final Runnable reloadAction) {
        this.swipeLayout = swipeLayout;
        this.loading = loading;
        this.error = error;
        this.empty = empty;
        // Without a reload view, reloadAction is never used.
        if (reload != null) {
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadAction.run();
                }
            });
        }
    }

    public void start(int loadType) {
        // The error layout is hidden here so that a retry after a failure starts clean.
        show(loading, loadType != LOAD_REFRESH);
        show(error, false);
    }

    public void done(boolean isEmpty) {
        finish();
        // The error layout was already hidden by start, so only the empty view depends on the
        // answer.
        show(empty, isEmpty);
    }

    public void fail() {
        finish();
        show(error, true);
        // Empty is hidden so that a failure never also shows the empty layout.
        show(empty, false);
    }

    private void finish() {
        show(loading, false);
        if (swipeLayout != null) {
            // Ends the pull-to-refresh indicator whether the load was a refresh or not; on other
            // loads it is already off.
            swipeLayout.setRefreshing(false);
        }
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
