package com.renbenex.shoppingguide.page.rank.presenter;

/**
 * The rank screen: its categories as tabs over a pager of rank lists.
 */
public interface SnapUpActivityPresenter {

    /** Fetches the rank categories and shows one tab and rank list per category. */
    void initTabs();
}
