package com.renbenex.shoppingguide.page.mrbj.presenter;

/**
 * One round's goods list on the daily half price screen.
 */
public interface ListPresenter {

    /** Sets up the list, its load states and the activity's float button. */
    void init();

    /** Loads the round's goods: 70004 first load, 70001 pull-to-refresh. */
    void loadData(int loadType);

    /** Shows the list's first visible position (0-based) on the float button. */
    void setCurrentPosition(int position);
}
