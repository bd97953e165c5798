/*
 * Declares getters a paged list screen exposes: the host activity, a page tag string, a
 * BetterRecyclerView with its GridLayoutManager, and the SwipeToLoadLayout. It repeats the float
 * button parts from IndexListView and adds error and loading layouts, a reload button, a
 * GoodsListOrderByView and a cut-line view.
 */
package com.renbenex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbenex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.renbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexPageView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getPageTag();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumView();

    TextView getTotalNumView();

    LinearLayout getToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    View getCutLine();
}
