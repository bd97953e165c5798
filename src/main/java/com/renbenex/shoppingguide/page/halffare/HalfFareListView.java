/*
 * Lists what a goods-list page hands to the code that fills it: the round being shown, the
 * recycler and its layout manager, the swipe-refresh container, and the empty, error and loading
 * layouts with their reload button. It also exposes the floating position counter (current and
 * total) and the back-to-top control.
 */
package com.renbenex.shoppingguide.page.halffare;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbenex.shoppingguide.model.RushBuyRoundBean;
import com.renbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HalfFareListView {

    Activity getActivity();
    BetterRecyclerView getRecyclerView();
    RushBuyRoundBean getRoundBean();
    SwipeToLoadLayout getSwipeLayout();
    LinearLayoutManager getLayoutManager();
    RelativeLayout getEmptyLayout();
    /**
     * In the implementing fragment, these floating-button getters read static fields of the host
     * activity, so they can return null.
     */
    RelativeLayout getFloatBtnLayout();
    LinearLayout getFloatNumLayout();
    TextView getCurrentNumView();
    TextView getTotalNumView();
    LinearLayout getToTopLayout();
    LinearLayout getErrorLayout();
    LinearLayout getLoadingLayout();
    Button getReloadButton();

}
