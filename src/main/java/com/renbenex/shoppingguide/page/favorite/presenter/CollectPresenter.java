package com.renbenex.shoppingguide.page.favorite.presenter;

/**
 * The favorites page: the user's favorites, their management and the not-logged-in state.
 */
public interface CollectPresenter {

    /** Sets up the list, the manage toggle, select all, select invalid, delete and the login button. */
    void init();

    /** Loads the logged-in user's favorites (70002 first load, 70001 refresh), or shows the not-logged-in layout. */
    void loadData(int loadType);
}
