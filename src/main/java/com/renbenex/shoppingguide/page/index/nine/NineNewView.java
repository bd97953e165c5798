/*
 * Gives the nine page's presenter the views it fills: a navigation grid, the category tabs and
 * pager, and the refresh, loading and error layouts used for the load states.
 */
package com.renbenex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Views of the nine page that its presenter fills: navigation, tabs, pager, refresh, loading and error.
 */
public interface NineNewView {

    RecyclerView getNavigationRecycler();
    CustomTabLayout getTabLayout();
    ViewPager getViewPager();
    LinearLayout getErrorReloadLayout();
    Activity getCurrentActivity();
    /**
     * Manager for the category pages' fragments, handed to the pager adapter.
     */
    FragmentManager getPageFragmentManager();
    SwipeToLoadLayout getSwipeToLoadLayout();
    FrameLayout getIndicatorBase();
    LinearLayout getLoadingLayout();
    Button getErrorReloadButton();
}
