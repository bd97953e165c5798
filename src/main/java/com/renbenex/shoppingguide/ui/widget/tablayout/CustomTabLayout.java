/*
 * Presents a ViewPager's page titles as TextViews in a LinearLayout, the single child of a
 * HorizontalScrollView. setViewPager attaches a listener and calls notifyDataSetChanged, which
 * rebuilds the tabs and selects the current page. select restyles every tab and only marks a
 * scroll as pending; onLayout then scrolls once tab positions are known after the size change. Tab
 * clicks go to the pager, and its onPageSelected calls select, so the pager stays the single
 * source of the selection.
 */
package com.renbenex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbenex.shoppingguide.util.common.DensityUtil;

/**
 * A scrollable row of text tabs, one per page of a ViewPager (the page titles). A tab click shows
 * its page; the selected tab follows the pager, is larger and in the accent colour, and is
 * scrolled into view (scroll offset px from the left).
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The one child of the scroll view that holds every tab; the index of a tab in it is its page
     * index.
     */
    private final LinearLayout tabs;
    private ViewPager pager;
    /**
     * Text sizes in sp; the defaults are 14 for normal tabs and 16 for the selected one.
     */
    private float normalSize = 14;
    private float selectedSize = 16;
    /**
     * Pixels left of the selected tab kept in view when it scrolls; zero puts the tab at the left
     * edge.
     */
    private int scrollOffset;
    private int selected;
    /**
     * Set by select and cleared by onLayout, so each selection scrolls exactly once, after the new
     * text sizes are measured.
     */
    private boolean scrollPending;

    private final OnClickListener tabClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // indexOfChild turns the clicked tab back into its page index, because tabs are added
            // in page order.
            pager.setCurrentItem(tabs.indexOfChild(v));
        }
    };

    private final ViewPager.OnPageChangeListener follower = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        // The width is WRAP_CONTENT so the row can grow wider than the screen and scroll.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (pager != null) {
            pager.removeOnPageChangeListener(follower);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(follower);
        // The initial tabs are built here, so any later notifyDataSetChanged call needs
        // setViewPager to have run first, as it dereferences pager.
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Every tab is dropped and rebuilt, so a tab from an earlier getTabAt call is stale after
        // this.
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = DensityUtil.dp2px(getContext(), 10);
        // The null check in the loop condition means an adapterless pager just leaves the row
        // empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(tabClick);
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Reapplies the selection to the new tabs, which also schedules the scroll.
        select(pager.getCurrentItem());
    }

    /**
     * Stores the position even when no tab exists at it yet, and onLayout then skips the scroll
     * until enough tabs exist.
     */
    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = getTabAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedSize : normalSize);
            tab.setTextColor(i == position ? 0xFFFF2E55 : 0xFF333333);
        }
        // Scrolling now would read stale getLeft values, because the new text sizes change tab
        // widths only on the next layout.
        scrollPending = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The bound check covers an empty row and a position past the last tab.
        if (scrollPending && selected < tabs.getChildCount()) {
            scrollPending = false;
            // For example, the tab at index 3 with left 400px and scrollOffset 100 gives
            // scrollTo(300, 0); the first tab always scrolls to 0.
            scrollTo(selected > 0 ? tabs.getChildAt(selected).getLeft() - scrollOffset : 0, 0);
        }
    }

    public void setTabTextSize(float normalSp, float selectedSp) {
        normalSize = normalSp;
        selectedSize = selectedSp;
        // Reapplies the current selection so the new sizes take effect at once.
        select(selected);
    }

    public void setTextSizes(float normalSp, float selectedSp) {
        setTabTextSize(normalSp, selectedSp);
    }

    public void setScrollOffset(int px) {
        // No layout is requested, so the offset is first used at the next selection.
        scrollOffset = px;
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public TextView getTabAt(int position) {
        return (TextView) tabs.getChildAt(position);
    }
}
