/*
 * Exposes the half-fare host screen's activity, custom tab strip, view pager, loading layout and
 * tab background layout, so code outside the activity can fill and show them.
 */
package com.renbenex.shoppingguide.page.halffare;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renbenex.shoppingguide.ui.activity.base.BaseActivity;
import com.renbenex.shoppingguide.ui.widget.HackyViewPager;
import com.renbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HalfFareActivityView {

    BaseActivity getBaseActivity();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    RelativeLayout getTabBackLayout();
}
