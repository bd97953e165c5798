package com.renbenex.shoppingguide.page.search.presenter;

import com.renbenex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchPresenter {

    void init();

    void doSearch(Goods_Search_Hot_New keyword);

    void confirmSearch(Goods_Search_Hot_New keyword);
}
