/*
 * Contract through which the tab presenter reaches the host activity, its view pager and its tab
 * layout.
 */
package com.renbenex.shoppingguide.page.rank;

import com.renbenex.shoppingguide.ui.activity.base.BaseActivity;
import com.renbenex.shoppingguide.ui.widget.HackyViewPager;
import com.renbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpActivityView {
    BaseActivity getBaseActivity();
    HackyViewPager getViewPager();
    CustomTabLayout getTabLayout();
}
