package com.renbenex.shoppingguide.page.rank.presenter;

/**
 * One category's rank list on the rank screen.
 */
public interface SnapUpListPresenter {

    /** Sets up the list, its load states and the activity's float button. */
    void initData();

    /** Loads the category's goods in rank order: 70004 first load, 70001 refresh. */
    void loadData(int loadType);

    /** Shows the list's first visible position (0-based) on the float button. */
    void setInitialIndex(int position);
}
