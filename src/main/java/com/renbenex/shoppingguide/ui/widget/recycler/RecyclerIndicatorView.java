/*
 * Draws a horizontal RecyclerView of TextView labels, one per page of a ViewPager, and keeps them
 * in step with it. setViewPager attaches a page-change listener and a private adapter that reads
 * titles, count and current page from the pager each time it binds. A page change restyles the
 * labels on screen and scrolls the chosen one into view. A label click sets the pager's page,
 * which comes back through the same listener. setViewPager must be called before any layout,
 * because the adapter dereferences pager.
 */
package com.renbenex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbenex.shoppingguide.util.common.DensityUtil;

/**
 * A horizontal row of labels, one per page of a ViewPager (the page titles); the current page's
 * label is highlighted and kept in view, and a click on a label shows its page.
 */
public class RecyclerIndicatorView extends RecyclerView {

    /**
     * Set only by setViewPager; Labels and the click handler read it, so they need it to be
     * non-null.
     */
    private ViewPager pager;

    /**
     * One listener instance, so that the next setViewPager call can detach it from the old pager.
     */
    private final ViewPager.OnPageChangeListener follower = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only labels currently attached as children are restyled here; labels bound later
            // take their style from pager.getCurrentItem() in onBindViewHolder.
            for (int i = 0; i < getChildCount(); i++) {
                style((TextView) getChildAt(i), getChildAdapterPosition(getChildAt(i)) == position);
            }
            // Brings the selected label into view; this does nothing when it is already visible.
            scrollToPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public RecyclerIndicatorView(Context context) {
        super(context);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one label per page of the pager's current adapter and follows its page changes. */
    public void setViewPager(ViewPager viewPager) {
        // Detaching first stops an earlier pager from driving this view after a switch.
        if (pager != null) {
            pager.removeOnPageChangeListener(follower);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(follower);
        // Every call installs a new layout manager and a new adapter, so the labels are rebuilt
        // from the new pager's adapter.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Labels());
    }

    /**
     * The same styling is used for the initial bind and for later page changes, so both paths
     * always agree on the look of a selected label.
     */
    private static void style(TextView label, boolean selected) {
        label.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
        label.setBackgroundColor(selected ? 0xFFFF2E55 : 0x00000000);
    }

    /**
     * Creates its labels in code, without an XML layout; the position of a label equals the index
     * of its page.
     */
    private class Labels extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            int padding = DensityUtil.dp2px(getContext(), 12);
            label.setPadding(padding, 0, padding, 0);
            // WRAP_CONTENT width lets each label size to its title, and MATCH_PARENT fills the
            // row's height.
            label.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getChildAdapterPosition maps the clicked view back to its page index, even
                    // after views have been recycled.
                    pager.setCurrentItem(getChildAdapterPosition(v));
                }
            });
            return new ViewHolder(label) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TextView label = (TextView) holder.itemView;
            label.setText(pager.getAdapter().getPageTitle(position));
            // Styles from the pager's current page, so a label recycled into view is correct
            // without waiting for a page change.
            style(label, position == pager.getCurrentItem());
        }

        @Override
        public int getItemCount() {
            // With no adapter on the pager yet, the row is empty instead of failing.
            PagerAdapter adapter = pager.getAdapter();
            return adapter == null ? 0 : adapter.getCount();
        }
    }
}
