/*
 * Contract for one category list: set the adapter, wire the load states, request the goods and
 * move the float button.
 */
package com.renbenex.shoppingguide.page.index.home.presenter;

public interface CategoryPresenter {

    void initAdapter();

    void loadData();

    void requestData(int loadType);

    void setPage(int position);
}
