package com.renbenex.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Views and state the list presenter works on. The float button's views come from the host
 * activity's static fields and can be null before that activity is created.
 */
public interface SnapUpListView {
    LinearLayoutManager getLayoutManager();
    BetterRecyclerView getRecyclerView();
    int getCategoryId();
    SwipeToLoadLayout getSwipeLayout();
    RelativeLayout getEmptyBaseView();
    LinearLayout getFloatNumLayout();
    LinearLayout getToTopLayout();
    LinearLayout getErrorReloadLayout();
    LinearLayout getLoadingLayout();
    Button getErrorReloadButton();
    RelativeLayout getFloatBtnLayout();
    TextView getCurrentNumText();
    TextView getTotalNumText();
    Activity getHostActivity();
}
