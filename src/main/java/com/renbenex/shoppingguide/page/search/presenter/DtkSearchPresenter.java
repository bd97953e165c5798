package com.renbenex.shoppingguide.page.search.presenter;

import com.renbenex.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    void init();

    void loadData();

    void refresh();

    void doSearch(Goods_Search_Hot_New keyword);
}
