package com.renbenex.shoppingguide.page.search.presenter;

import com.renbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renbenex.shoppingguide.page.search.AllSearchView;

public class AllSearchPresenter implements SearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenter(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void doSearch(Goods_Search_Hot_New keyword) {
    }

    @Override
    public void confirmSearch(Goods_Search_Hot_New keyword) {
    }
}
