package com.renbenex.shoppingguide.page.favorite.presenter;

import com.renbenex.shoppingguide.page.favorite.CollectView;

public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int loadType) {
    }
}
