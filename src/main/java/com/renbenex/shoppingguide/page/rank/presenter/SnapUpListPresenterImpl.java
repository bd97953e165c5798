package com.renbenex.shoppingguide.page.rank.presenter;

import com.renbenex.shoppingguide.page.rank.SnapUpListView;

public class SnapUpListPresenterImpl implements SnapUpListPresenter {

    private final SnapUpListView view;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData(int loadType) {
    }

    @Override
    public void setInitialIndex(int position) {
    }
}
