/*
 * Wires the whole-web search page's keyword field and search icon. Both turn the field's text into
 * a search word through DtkSearchPresenterImpl.word and hand it to DtkSearchPresenterImpl.search,
 * so this page and the shop page share one search path.
 */
package com.renbenex.shoppingguide.page.search.presenter;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renbenex.shoppingguide.page.search.AllSearchView;

/**
 * The whole-web search page: searches the typed word or the confirmed clipboard word.
 */
public class AllSearchPresenter implements SearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenter(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(DtkSearchPresenterImpl.word(view.getSearchKeywordEdit().getText().toString()));
            }
        });
        view.getSearchKeywordEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(DtkSearchPresenterImpl.word(v.getText().toString()));
                    // Returning true consumes the search key; other editor actions return false
                    // and keep the keyboard's default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void doSearch(Goods_Search_Hot_New keyword) {
        DtkSearchPresenterImpl.search(view.getHostActivity(), keyword);
    }

    @Override
    public void confirmSearch(Goods_Search_Hot_New keyword) {
        // The field is set to the word's name first, so it shows what is being searched.
        view.getSearchKeywordEdit().setText(keyword.getName());
        doSearch(keyword);
    }
}
