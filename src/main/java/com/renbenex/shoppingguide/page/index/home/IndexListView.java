/*
 * Declares getters a list screen exposes: its host activity, a RecyclerView with its
 * GridLayoutManager, a SwipeToLoadLayout, and the float button parts. Those parts are the
 * container, the number layout with current and total count text, and the to-top layout, plus a
 * cut-line view.
 */
package com.renbenex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface IndexListView {

    public Activity getHostActivity();

    public RecyclerView getRecyclerView();

    public SwipeToLoadLayout getSwipeLayout();

    public RelativeLayout getFloatLayout();

    public LinearLayout getFloatNumLayout();

    public TextView getCurrentNumView();

    public TextView getTotalNumView();

    public LinearLayout getToTopLayout();

    public View getCutLineView();

    public GridLayoutManager getLayoutManager();

}
