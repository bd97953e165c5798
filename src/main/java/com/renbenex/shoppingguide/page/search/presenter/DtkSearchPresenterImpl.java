/*
 * Drives the search page through DtkSearchView. init wires the keyword field, the related-word
 * list, the search icon, the keyboard search key and the clear-history button. loadData fills the
 * hot, category and history tag blocks from server requests and SearchCache. Every way of
 * searching goes through doSearch and the static search, which drops blank words, records the word
 * in SearchCache and opens SearchResultActivity. The typed text is read, trimmed, only through
 * typedWord, so the related-word reply check and the searches agree on it; init must run first, as
 * only it attaches the listeners.
 */
package com.renbenex.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.google.gson.reflect.TypeToken;
import com.renbenex.shoppingguide.data.local.SearchCache;
import com.renbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renbenex.shoppingguide.model.db.Today_Classify;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.page.search.DtkSearchView;
import com.renbenex.shoppingguide.page.search.SearchResultActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fills the shop's search page from the server and SearchCache and opens the results of a word.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    /**
     * The page's view, which hands out every widget this presenter wires and fills; it is never
     * replaced.
     */
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getSearchKeywordEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including deleting down to nothing, asks for the related words of
                // the trimmed text; a blank field hides the list without sending a request.
                loadRelatedWords(s.toString().trim());
            }
        });
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The related-word list holds plain strings from the server, so word() wraps the
                // clicked one as a typed keyword.
                doSearch(word((String) parent.getItemAtPosition(position)));
            }
        });
        view.getRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(word(typedWord()));
            }
        });
        view.getSearchKeywordEdit().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(word(typedWord()));
                    return true;
                }
                return false;
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the history block is hidden here; its tags stay in the flow layout until
                // refresh() rebuilds them from SearchCache.
                SearchCache.clearHistory();
                view.getHistoryList().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadData() {
        // Hot words arrive as Goods_Search_Hot_New objects and are shown as they are, keeping
        // whatever act the server gave them; on failure the block is hidden.
        ShopClient.get("search/hot", null, new TypeToken<List<Goods_Search_Hot_New>>() {}.getType(),
                new ShopClient.Callback<List<Goods_Search_Hot_New>>() {
                    @Override
                    public void onSuccess(List<Goods_Search_Hot_New> data) {
                        showTags(view.getHotFlowLayout(), view.getHotList(), data);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.getHotList().setVisibility(View.GONE);
                    }
                });
        ShopClient.get("search/categories", null, new TypeToken<List<Today_Classify>>() {}.getType(),
                new ShopClient.Callback<List<Today_Classify>>() {
                    @Override
                    public void onSuccess(List<Today_Classify> data) {
                        // Categories become typed keywords by name, so tapping one searches its
                        // name just like a typed word.
                        List<Goods_Search_Hot_New> words = new ArrayList<>();
                        for (Today_Classify category : data) {
                            words.add(word(category.getName()));
                        }
                        showTags(view.getCategoryFlowLayout(), view.getCategoryList(), words);
                    }

                    @Override
                    public void onFailure(String message) {
                        view.getCategoryList().setVisibility(View.GONE);
                    }
                });
        // The history needs no request, so it is shown right away, before either server reply.
        refresh();
    }

    @Override
    public void refresh() {
        // Rebuilds the history block from SearchCache; with no history, showTags hides the block.
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        for (String history : SearchCache.getHistory()) {
            words.add(word(history));
        }
        showTags(view.getHistoryFlowLayout(), view.getHistoryList(), words);
    }

    @Override
    public void doSearch(Goods_Search_Hot_New keyword) {
        search(view.getHostActivity(), keyword);
    }

    /** Searches the word: an empty one does nothing; otherwise it goes into the history and its results open. */
    static void search(Activity host, Goods_Search_Hot_New keyword) {
        // Trimming here also covers words that reach search without going through typedWord, such
        // as tags and related words: "  shoes " is stored and searched as "shoes", and "   "
        // returns before anything is recorded.
        String name = keyword.getName().trim();
        if (name.isEmpty()) {
            return;
        }
        // The word is recorded before the result screen starts, so a later refresh() lists it.
        SearchCache.addHistory(name);
        SearchResultActivity.start(host, name);
    }

    /** Shows the related words of the typed word, or hides them when nothing is typed. */
    private void loadRelatedWords(final String typed) {
        if (typed.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        ShopClient.get("search/related", Collections.singletonMap("word", typed),
                new TypeToken<List<String>>() {}.getType(), new ShopClient.Callback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data) {
                        // A reply can arrive after the field has changed: one for "ab" that lands
                        // once "abc" is typed, or after the field was cleared, is dropped, so it
                        // cannot overwrite the newer list or reopen a hidden one.
                        if (!typed.equals(typedWord())) {
                            return;// 已输入其他文字
                        }
                        view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                android.R.layout.simple_list_item_1, data));
                        // An empty reply hides the list rather than showing an empty block.
                        view.getRelativeWordLayout().setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    /** Fills the tags of a block with the words, a click on one searching it; hides the block when there are none. */
    private void showTags(TagFlowLayout flowLayout, View block, final List<Goods_Search_Hot_New> words) {
        // The adapter and the click listener share the same words list, so the tag at position n
        // always maps to words.get(n).
        flowLayout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New item) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(item.getName());
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                doSearch(words.get(position));
                return true;
            }
        });
        block.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private String typedWord() {
        // Trimmed, so the stale-reply check compares it with the equally trimmed text that
        // loadRelatedWords was called with.
        return view.getSearchKeywordEdit().getText().toString().trim();
    }

    /** A typed keyword (act 1). */
    static Goods_Search_Hot_New word(String name) {
        // Name and describe both carry the word, so code that reads either one sees the same text.
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setAct(1);
        word.setName(name);
        word.setDescribe(name);
        return word;
    }
}
