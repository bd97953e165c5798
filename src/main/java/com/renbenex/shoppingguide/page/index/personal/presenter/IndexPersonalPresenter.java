/*
 * Contract for the personal page: setup, loading, a redraw when the page becomes visible, and its
 * function, trade, share and update click handlers.
 */
package com.renbenex.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalPresenter {

    void initView();

    void loadData();

    void refreshOnVisible();

    void handleFunctionClick(int functionCode);

    void handleTradeClick(int tradeCode);

    void handleShareClick();

    void handleUpdateOldClick();

    void handleUpdateProClick();
}
