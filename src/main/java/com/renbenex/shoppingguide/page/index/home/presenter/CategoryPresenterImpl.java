package com.renbenex.shoppingguide.page.index.home.presenter;

import com.renbenex.shoppingguide.page.index.home.IndexPageView;

public class CategoryPresenterImpl implements CategoryPresenter {

    private final IndexPageView view;

    public CategoryPresenterImpl(IndexPageView view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void requestData(int loadType) {
    }

    @Override
    public void setPage(int position) {
    }
}
