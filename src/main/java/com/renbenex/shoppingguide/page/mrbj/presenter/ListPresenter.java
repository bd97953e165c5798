package com.renbenex.shoppingguide.page.mrbj.presenter;

public interface ListPresenter {

    void init();

    void loadData(int loadType);

    void setCurrentPosition(int position);
}
