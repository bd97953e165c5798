package com.renbenex.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {

    void init();

    void loadData(int loadType);
}
