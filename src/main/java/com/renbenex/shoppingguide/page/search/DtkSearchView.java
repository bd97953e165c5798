/*
 * Accessors through which the shop-search presenter reaches its page: the host activity and the
 * intent that opened it, the keyword field and search icon, and the related-word layout and list.
 * It also reaches the hot, category and history word lists, each given both as a LinearLayout and
 * as a TagFlowLayout, plus the clear-history area.
 */
package com.renbenex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbenex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Views of the search page that its presenter fills: the keyword field, related words and the hot, category and history word lists.
 */
public interface DtkSearchView {

    Activity getHostActivity();
    Intent getHostIntent();
    CleanableEditText getSearchKeywordEdit();
    LinearLayout getSearchKeywordTvBac();
    TextView getSearchKeywordTv();
    LinearLayout getRightIconSearch();
    LinearLayout getHotList();
    LinearLayout getCategoryList();
    LinearLayout getHistoryList();
    TagFlowLayout getHotFlowLayout();
    TagFlowLayout getCategoryFlowLayout();
    TagFlowLayout getHistoryFlowLayout();
    LinearLayout getClearHistoryLayout();
    RelativeLayout getRelativeWordLayout();
    ListView getRelativeWordList();
}
