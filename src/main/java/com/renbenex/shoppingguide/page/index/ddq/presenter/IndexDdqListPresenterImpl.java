package com.renbenex.shoppingguide.page.index.ddq.presenter;

import com.renbenex.shoppingguide.page.index.ddq.IndexDdqListView;

public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqListView view;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadList(int loadType) {
    }

    @Override
    public void updatePosition(int position) {
    }
}
