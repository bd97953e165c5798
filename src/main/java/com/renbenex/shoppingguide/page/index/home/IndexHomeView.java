/*
 * Declares what IndexHomeFragment hands its TodayClassifyPresenter: the category grid, search
 * keyword text, float ad image and drag view, cut-line indicator, pager, tab layout, error-reload
 * and float-close layouts, the host activity and the fragment itself.
 */
package com.renbenex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbenex.shoppingguide.ui.widget.DragFloatView;
import com.renbenex.shoppingguide.ui.widget.HackyViewPager;
import com.renbenex.shoppingguide.ui.widget.MyGridView;
import com.renbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    public MyGridView getTodayDeployGrid();

    public TextView getSearchKeywordView();

    public ImageView getFloatImage();

    public DragFloatView getDragFloatView();

    public View getCutLineIndicator();


    public Activity getHostActivity();

    public Fragment asFragment();

    public HackyViewPager getViewPager();

    public CustomTabLayout getTabLayout();

    public LinearLayout getErrorReloadLayout();

    public LinearLayout getFloatCloseLayout();


}
