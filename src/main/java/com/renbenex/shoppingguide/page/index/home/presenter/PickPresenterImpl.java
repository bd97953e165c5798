package com.renbenex.shoppingguide.page.index.home.presenter;

import com.renbenex.shoppingguide.page.index.home.IndexListView;

public class PickPresenterImpl implements PickPresenter {

    private final IndexListView view;

    public PickPresenterImpl(IndexListView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setPage(int position) {
    }
}
