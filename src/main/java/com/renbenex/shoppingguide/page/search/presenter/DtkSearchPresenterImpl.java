package com.renbenex.shoppingguide.page.search.presenter;

import com.renbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renbenex.shoppingguide.page.search.DtkSearchView;

public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void doSearch(Goods_Search_Hot_New keyword) {
    }
}
