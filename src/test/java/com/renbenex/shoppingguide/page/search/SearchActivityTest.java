/*
 * Tests the search screen, which has a shop page (DtkSearchFragment) and a whole-web page
 * (AllSearchFragment) behind tabs. It covers hot words, categories, related words and the history
 * kept by SearchCache, then the results screen. Each submitted word is read back from the intent
 * the search recorded, and the results activity is built directly from a keyword. openSearch, or
 * the activity assignment in the failure test, must run first, because allPage, openedKeyword and
 * results all use the activity field. The asserted history lists are newest first, with
 * surrounding spaces trimmed.
 */
package com.renbenex.shoppingguide.page.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.AppTestCase;
import com.renbenex.shoppingguide.data.local.SearchCache;
import com.renbenex.shoppingguide.model.NormGoodsBean;
import com.renbenex.shoppingguide.standin.StandInServer;
import com.renbenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.renbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search screen, its word lists, related words, history and results. */
public class SearchActivityTest extends AppTestCase {

    private SearchActivity activity;

    /** Opens the search screen and waits for the shop page's hot words. */
    private DtkSearchFragment openSearch() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The shop page is the first fragment. Waiting for its hot words means the first request
        // has answered, and settle lets the rest of the layout finish.
        final DtkSearchFragment page = (DtkSearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> page.getHotFlowLayout().getChildCount() > 0);
        settle();
        return page;
    }

    /** Shows the whole-web page by its tab. */
    private AllSearchFragment allPage() {
        ((CustomTabLayout) activity.findViewById(R.id.tab_search)).getTabAt(1).performClick();
        settle();
        // The whole-web page is the second fragment only once its tab has been clicked and
        // settled.
        return (AllSearchFragment) activity.getSupportFragmentManager().getFragments().get(1);
    }

    private static List<String> tags(TagFlowLayout layout) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            words.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return words;
    }

    /** The keyword of the results screen the search opened. */
    private String openedKeyword() {
        // Consumes the next recorded intent and checks that it targets the results screen. If
        // nothing was started, the intent is null and the call throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(SearchResultActivity.EXTRA_KEYWORD);
    }

    /** Opens the results of the keyword and waits for the answer. */
    private SearchResultActivity results(String keyword) {
        Intent intent = new Intent(activity, SearchResultActivity.class).putExtra(SearchResultActivity.EXTRA_KEYWORD, keyword);
        // Returns when the loading layout is gone, which happens after a success, a failure or an
        // empty answer alike.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        waitUntil(() -> result.findViewById(R.id.linear_loading).getVisibility() == View.GONE);
        return result;
    }

    private static List<String> titles(SearchResultActivity result) {
        List<String> titles = new ArrayList<>();
        BetterRecyclerView list = (BetterRecyclerView) result.findViewById(R.id.swipe_target);
        // Titles are read from the adapter's data rather than from views, so rows off the screen
        // are counted too.
        for (NormGoodsBean goods : ((GoodsListAdapter) list.getAdapter()).getGoods()) {
            titles.add(goods.getTitle());
        }
        return titles;
    }

    @Test
    public void showsHotWordsCategoriesAndHistory() {
        // History added oldest first is shown newest first.
        SearchCache.addHistory("面包");
        SearchCache.addHistory("耳机");
        DtkSearchFragment page = openSearch();
        assertEquals(Arrays.asList("连衣裙", "保温杯", "坚果", "面包"), tags(page.getHotFlowLayout()));
        // Categories arrive apart from the hot words, so they need their own wait.
        waitUntil(() -> page.getCategoryFlowLayout().getChildCount() == 3);
        assertEquals(Arrays.asList("女装", "美食", "居家"), tags(page.getCategoryFlowLayout()));
        assertEquals(Arrays.asList("耳机", "面包"), tags(page.getHistoryFlowLayout()));
        assertEquals(View.VISIBLE, page.getHistoryList().getVisibility());
    }

    @Test
    public void typingShowsRelatedWordsAndAClickSearchesOne() {
        DtkSearchFragment page = openSearch();
        // A partial word brings related words, and clicking position 1 searches that exact word.
        // Clearing the text hides the related list again.
        page.getSearchKeywordEdit().setText("保温");
        waitUntil(() -> page.getRelativeWordLayout().getVisibility() == View.VISIBLE);
        ListView list = page.getRelativeWordList();
        assertEquals("保温杯", list.getItemAtPosition(0));
        assertEquals("不锈钢保温杯", list.getItemAtPosition(1));
        list.performItemClick(null, 1, 1);
        assertEquals("不锈钢保温杯", openedKeyword());
        page.getSearchKeywordEdit().setText("");
        assertEquals(View.GONE, page.getRelativeWordLayout().getVisibility());
    }

    @Test
    public void searchingListsTheMatchingGoodsAndAddsTheHistory() {
        DtkSearchFragment page = openSearch();
        // With no history stored, the history section starts hidden.
        assertEquals(View.GONE, page.getHistoryList().getVisibility());
        // Three ways to submit: the search icon, which trims the spaces; a hot word at index 2;
        // and the keyboard's search action. Each adds its word to the front of the history, giving
        // the order asserted below.
        page.getSearchKeywordEdit().setText(" 面包 ");
        page.getRightIconSearch().performClick();
        assertEquals("面包", openedKeyword());
        page.getHotFlowLayout().getChildAt(2).performClick();
        assertEquals("坚果", openedKeyword());
        page.getSearchKeywordEdit().setText("包");
        page.getSearchKeywordEdit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("包", openedKeyword());
        assertEquals(Arrays.asList("包", "坚果", "面包"), SearchCache.getHistory());
        // onResume is called directly so the history flow layout is rebuilt from the store before
        // it is read.
        page.onResume();
        assertEquals(Arrays.asList("包", "坚果", "面包"), tags(page.getHistoryFlowLayout()));
        assertEquals(View.VISIBLE, page.getHistoryList().getVisibility());

        SearchResultActivity result = results("包");
        // The titles come in the order the server answers.
        assertEquals(Arrays.asList("每日坚果30包", "手撕面包", "加厚抽纸24包", "辣条大礼包"), titles(result));
        assertEquals(View.GONE, result.findViewById(R.id.relative_empty_base).getVisibility());
    }

    @Test
    public void clearingEmptiesTheHistory() {
        SearchCache.addHistory("坚果");
        DtkSearchFragment page = openSearch();
        // Clearing hides the section and empties the store at once. onResume then rebuilds from
        // the empty store and keeps the section hidden.
        page.getClearHistoryLayout().performClick();
        assertEquals(View.GONE, page.getHistoryList().getVisibility());
        assertTrue(SearchCache.getHistory().isEmpty());
        page.onResume();
        assertEquals(0, page.getHistoryFlowLayout().getChildCount());
        assertEquals(View.GONE, page.getHistoryList().getVisibility());
    }

    @Test
    public void anEmptyKeywordDoesNothing() {
        DtkSearchFragment page = openSearch();
        // A blank keyword on the shop page starts nothing. The single assertNull below also covers
        // that click, since no intent was consumed in between.
        page.getSearchKeywordEdit().setText("   ");
        page.getRightIconSearch().performClick();
        settle();
        assertEquals(View.GONE, page.getRelativeWordLayout().getVisibility());
        AllSearchFragment all = allPage();
        all.getRightIconSearch().performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(SearchCache.getHistory().isEmpty());
    }

    @Test
    public void theWholeWebPageSearchesTypedAndConfirmedWords() {
        openSearch();
        AllSearchFragment all = allPage();
        all.getSearchKeywordEdit().setText("酸奶");
        all.getRightIconSearch().performClick();
        assertEquals("酸奶", openedKeyword());
        // applyKeyword submits a word without typing. Both pages write to the same history, newest
        // first.
        all.applyKeyword("抽纸");
        assertEquals("抽纸", openedKeyword());
        assertEquals(Arrays.asList("抽纸", "酸奶"), SearchCache.getHistory());
    }

    @Test
    public void failedOrEmptyLoadsShowTheirStates() throws Exception {
        // With the server stopped before the screen opens, the hot and category sections end
        // hidden, and the results screen shows its error layout.
        server.stop();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        DtkSearchFragment page = (DtkSearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> page.getHotList().getVisibility() == View.GONE && page.getCategoryList().getVisibility() == View.GONE);
        SearchResultActivity result = results("面包");
        assertEquals(View.VISIBLE, result.findViewById(R.id.linear_error_reload).getVisibility());

        // After restart, reload fills the list with the one matching good. A word with no match
        // shows the empty view.
        server = StandInServer.start(18765, Paths.get("stubs/server/data.json"));
        result.findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> titles(result).equals(Arrays.asList("手撕面包")));
        assertEquals(View.GONE, result.findViewById(R.id.linear_error_reload).getVisibility());

        SearchResultActivity none = results("没有的词");
        assertEquals(View.VISIBLE, none.findViewById(R.id.relative_empty_base).getVisibility());
    }
}
