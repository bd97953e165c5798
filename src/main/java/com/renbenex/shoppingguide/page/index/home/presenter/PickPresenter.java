/*
 * Contract for the picks list: load it and move the float button to a position.
 */
package com.renbenex.shoppingguide.page.index.home.presenter;

public interface PickPresenter {

    void loadData();

    void setPage(int position);
}
