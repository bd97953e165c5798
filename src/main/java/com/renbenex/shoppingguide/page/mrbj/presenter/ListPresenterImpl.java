package com.renbenex.shoppingguide.page.mrbj.presenter;

import com.renbenex.shoppingguide.page.halffare.HalfFareListView;

public class ListPresenterImpl implements ListPresenter {

    private final HalfFareListView view;

    public ListPresenterImpl(HalfFareListView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int loadType) {
    }

    @Override
    public void setCurrentPosition(int position) {
    }
}
