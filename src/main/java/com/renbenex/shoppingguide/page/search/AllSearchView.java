/*
 * Accessors the whole-web search presenter uses to reach its host activity, the keyword field with
 * its text view and background, and the search icon.
 */
package com.renbenex.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbenex.shoppingguide.ui.widget.CleanableEditText;

/**
 * Views of the search page that its presenter works on: the keyword field, its text and the search icon.
 */
public interface AllSearchView {

    Activity getHostActivity();
    CleanableEditText getSearchKeywordEdit();
    LinearLayout getSearchKeywordTvBac();
    TextView getSearchKeywordTv();
    LinearLayout getRightIconSearch();
}
