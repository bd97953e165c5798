/*
 * Loading contract for the flash-sale rounds header; loadData starts a fresh fetch.
 */
package com.renbenex.shoppingguide.page.index.ddq.presenter;

public interface DdqPresenter {

    void loadData();
}
