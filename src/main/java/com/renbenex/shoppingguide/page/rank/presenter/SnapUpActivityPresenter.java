package com.renbenex.shoppingguide.page.rank.presenter;

public interface SnapUpActivityPresenter {

    void initTabs();
}
