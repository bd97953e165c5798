package com.renbenex.shoppingguide.page.rank.presenter;

public interface SnapUpListPresenter {

    void initData();

    void loadData(int loadType);

    void setInitialIndex(int position);
}
