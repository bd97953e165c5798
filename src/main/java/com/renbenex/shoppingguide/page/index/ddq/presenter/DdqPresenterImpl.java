package com.renbenex.shoppingguide.page.index.ddq.presenter;

import com.renbenex.shoppingguide.page.index.ddq.IndexDdqHeaderView;

public class DdqPresenterImpl implements DdqPresenter {

    private final IndexDdqHeaderView view;

    public DdqPresenterImpl(IndexDdqHeaderView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }
}
