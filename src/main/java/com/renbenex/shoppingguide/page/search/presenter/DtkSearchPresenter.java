package com.renbenex.shoppingguide.page.search.presenter;

import com.renbenex.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The shop's search page: its keyword field and word lists.
 */
public interface DtkSearchPresenter {

    /** Wires the keyword field, its related words, the search icon and the clear-history area. */
    void init();

    /** Fills the hot words and categories from the server and the history from SearchCache. */
    void loadData();

    /** Shows the history again (the page is back in front). */
    void refresh();

    /** Stores the word in the history and opens its results; an empty word does nothing. */
    void doSearch(Goods_Search_Hot_New keyword);
}
