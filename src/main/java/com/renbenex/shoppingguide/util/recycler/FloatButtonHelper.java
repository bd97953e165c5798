/*
 * Drives a float button for a list, registering itself as the list's scroll listener when
 * constructed. Each scroll passes the first visible item to setPosition, which points the shared
 * views at this list and shows the button once the list is past its first item. Scroll-state
 * changes switch between the counter, shown while dragging, and the to-top part; a to-top click
 * scrolls back to the start. Several helpers may share the same button views, and whichever called
 * setPosition last owns the click and the total.
 */
package com.renbenex.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The float button over a goods list, which pages of one screen share: it shows "current /
 * total" (the first visible item's number) while the list is dragged and its to-top part, which
 * scrolls the list back to the start, at rest; it is hidden while the list is at its start.
 */
public class FloatButtonHelper extends RecyclerView.OnScrollListener implements View.OnClickListener {

    private final RecyclerView list;
    private final LinearLayoutManager layoutManager;
    private final View button;
    private final View numLayout;
    private final TextView current;
    private final TextView total;
    private final View toTop;
    /**
     * Set by setTotal; it stays 0 until the first load reports a total.
     */
    private int count;

    public FloatButtonHelper(RecyclerView list, LinearLayoutManager layoutManager, View button, View numLayout,
                             TextView current, TextView total, View toTop) {
        this.list = list;
        this.layoutManager = layoutManager;
        this.button = button;
        this.numLayout = numLayout;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
        // Registering here means construction alone wires the list to the button; no other setup
        // call is needed.
        list.addOnScrollListener(this);
    }

    public void setTotal(int count) {
        this.count = count;
        total.setText(String.valueOf(count));
    }

    /**
     * Takes the shared button over for this list and shows its first visible item (the layout
     * manager's index, counted from 0); the button shows once the list is past its first item.
     * Before the list has its adapter there is nothing to show.
     */
    public void setPosition(int firstVisible) {
        if (list.getAdapter() == null) {
            return;
        }
        toTop.setOnClickListener(this);
        // The total is rewritten from this helper's own count because the shared total view may
        // show another list's count.
        total.setText(String.valueOf(count));
        current.setText(String.valueOf(firstVisible + 1));
        // findFirstVisibleItemPosition gives -1 on an empty list, which shows "0" and keeps the
        // button gone; index 0 also hides it, and index 5 shows "6" with the button visible.
        button.setVisibility(firstVisible > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Called on every scroll step, so the counter tracks the list while it moves.
        setPosition(layoutManager.findFirstVisibleItemPosition());
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING;
        numLayout.setVisibility(dragging ? View.VISIBLE : View.GONE);
        // Any state other than dragging, idle or settling, shows the to-top part instead of the
        // counter.
        toTop.setVisibility(dragging ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        list.scrollToPosition(0);
        // Hides the button right away instead of waiting for a later scroll callback.
        setPosition(0);
    }
}
