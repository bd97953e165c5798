/*
 * Contract for a page presenter: load data by a load-type code, or refresh it.
 */
package com.renbenex.shoppingguide.page.index.nine.presenter;

public interface NinePresenter {

    void loadData(int loadType);

    void refresh();
}
