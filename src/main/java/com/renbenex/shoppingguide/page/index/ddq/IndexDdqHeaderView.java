/*
 * Lists what a header screen must expose to whatever drives it: the host activity, a support
 * fragment manager, a pager with its indicator, and separate empty, error and loading layouts plus
 * a reload button.
 */
package com.renbenex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renbenex.shoppingguide.ui.widget.HackyViewPager;
import com.renbenex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqHeaderView {
    Activity getHostActivity();

    FragmentManager getSupportFragmentManager();

    HackyViewPager getViewPager();

    RecyclerIndicatorView getIndicatorView();

    RelativeLayout getEmptyLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
