package com.renbenex.shoppingguide.page.mrbj.presenter;

public interface ActivityPresenter {

    void init();
}
