package com.renbenex.shoppingguide.page.search.presenter;

import com.renbenex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The whole-web search page: its keyword field and the clipboard word it offers.
 */
public interface SearchPresenter {

    /** Wires the keyword field's search key and the search icon. */
    void init();

    /** Stores the word in the history and opens its results; an empty word does nothing. */
    void doSearch(Goods_Search_Hot_New keyword);

    /** Searches the word confirmed in the clipboard dialog. */
    void confirmSearch(Goods_Search_Hot_New keyword);
}
