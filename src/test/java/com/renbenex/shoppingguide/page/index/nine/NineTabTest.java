/*
 * Drives the start screen's nine tab against a server that serves a JSON data file, and checks
 * what the nine fragment shows: navigation entries, category tabs with their goods pages,
 * pull-to-refresh, the app bar's effect on refresh, and the error and reload path. Every test
 * first calls openNine, which sets the activity and nine fields that the assertions then read. The
 * page helper reads the nine fragment's child fragments in the order they were created, so an
 * index is valid only after its tab has been shown.
 */
package com.renbenex.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1113396.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renbenex.shoppingguide.AppTestCase;
import com.renbenex.shoppingguide.page.halffare.HalfFareNewActivity;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;
import com.renbenex.shoppingguide.page.index.home.HomeCategoryFragment;
import com.renbenex.shoppingguide.page.index.home.HomeTabTest;
import com.renbenex.shoppingguide.page.rank.SnapUpNewActivity;
import com.renbenex.shoppingguide.standin.StandInServer;

import org.junit.Test;

import java.nio.file.Path;
import java.nio.file.Paths;

/** The nine tab, from IndexActivity's third tab on the stand-in server's data. */
public class NineTabTest extends AppTestCase {

    private IndexActivity activity;
    private IndexNineNewFragment nine;

    /**
     * Clicks the nine tab and takes the activity's fragment at index 1, which holds only while
     * home is the one page created before it. Returns once the loading layout is hidden, so the
     * first request has either answered or failed. A second call starts another activity and
     * overwrites both fields.
     */
    private void openNine() {
        activity = startApp().get();
        activity.findViewById(R.id.tv_tab_nine).performClick();
        // Pages are made as they are first shown: home, then nine.
        nine = (IndexNineNewFragment) activity.getSupportFragmentManager().getFragments().get(1);
        waitUntil(() -> !nine.getLoadingLayout().isShown());
    }

    /** The category pages in the order they were first shown. */
    private HomeCategoryFragment page(int shown) {
        // Index 0 is the category shown by default. Index 1 exists only after its tab has been
        // clicked and settled.
        return (HomeCategoryFragment) nine.getChildFragmentManager().getFragments().get(shown);
    }

    /**
     * Reads the TextView with the given id inside the list's i-th laid-out child. If that row is
     * not laid out, getChildAt returns null and the call throws.
     */
    private static String text(RecyclerView list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsNavigationAndCategoriesGoods() {
        openNine();
        RecyclerView nav = nine.getNavigationRecycler();
        // Two navigation rows, each a plain TextView holding its entry's title. The category tabs
        // follow the order the server sends.
        assertEquals(2, nav.getChildCount());
        assertEquals("每日半价", ((TextView) nav.getChildAt(0)).getText().toString());
        assertEquals("日用百货", nine.getTabLayout().getTabAt(0).getText().toString());
        assertEquals("零食", nine.getTabLayout().getTabAt(1).getText().toString());
        waitUntil(() -> page(0).getRecyclerView().getChildCount() == 2);
        // Each category page carries its own tag, and that tag is what tells the first page from
        // the second.
        assertEquals("11", page(0).getPageTag());
        assertEquals("卷纸收纳盒", text(page(0).getRecyclerView(), 0, R.id.tv_goods_title));
        nine.getTabLayout().getTabAt(1).performClick();
        // settle lets the pager create and attach the second page before page(1) reads the child
        // list. Without it, that list may still hold only one fragment.
        settle();
        waitUntil(() -> page(1).getRecyclerView().getChildCount() == 2);
        assertEquals("12", page(1).getPageTag());
        assertEquals("辣条大礼包", text(page(1).getRecyclerView(), 0, R.id.tv_goods_title));
    }

    @Test
    public void navigationEntriesOpenHalfFareAndRankWithTheirTitles() {
        openNine();
        nine.getNavigationRecycler().getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HalfFareNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("每日半价", intent.getStringExtra("intent_title"));
        nine.getNavigationRecycler().getChildAt(1).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnapUpNewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("热销榜单", intent.getStringExtra("intent_title"));
    }

    @Test
    public void pullToRefreshReloadsAndEndsTheIndicator() throws Exception {
        // The server is restarted on the same port with an editable copy of the data, so edits
        // made after the first load are what the refresh request reads.
        Path data = HomeTabTest.copyData();
        server.stop();
        server = StandInServer.start(18765, data);
        openNine();
        JsonObject json = HomeTabTest.read(data);
        JsonObject nineData = json.getAsJsonObject("nine");
        // Renames the first navigation entry and adds a third category to the copy, so the pull
        // must pick up both changes.
        nineData.getAsJsonArray("nav").get(0).getAsJsonObject().addProperty("title", "半价");
        nineData.getAsJsonArray("categories").add(JsonParser.parseString("{\"cid\": 3, \"name\": \"居家\"}"));
        HomeTabTest.write(data, json);
        HomeTabTest.pull(nine.getSwipeToLoadLayout());
        // A pull keeps the full-screen loading layout hidden, and only the swipe indicator shows
        // progress. The wait ends when that indicator stops.
        assertFalse(nine.getLoadingLayout().isShown());
        waitUntil(() -> !nine.getSwipeToLoadLayout().isRefreshing());
        assertEquals(3, nine.getTabLayout().getTabCount());
        assertEquals("居家", nine.getTabLayout().getTabAt(2).getText().toString());
        assertEquals("半价", ((TextView) nine.getNavigationRecycler().getChildAt(0)).getText().toString());
    }

    @Test
    public void eachStartScreensAppBarTurnsOnlyItsOwnRefresh() {
        openNine();
        // Each openNine starts a new start screen. first keeps the earlier fragment while nine
        // moves on to the later one.
        IndexNineNewFragment first = nine;
        openNine();
        SwipeToLoadLayout firstSwipe = (SwipeToLoadLayout) first.getView().findViewById(R.id.swipeToLoadLayout);
        assertTrue(firstSwipe.isRefreshEnabled());
        ((AppBarLayout) first.getView().findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        settle();
        assertFalse(firstSwipe.isRefreshEnabled());
        assertTrue(nine.getSwipeToLoadLayout().isRefreshEnabled());
    }

    @Test
    public void serverFailureShowsErrorLayoutAndReloadRecovers() throws Exception {
        // With the server stopped before the screen opens, the first load fails and the pager
        // never gets an adapter.
        server.stop();
        openNine();
        waitUntil(() -> nine.getErrorReloadLayout().isShown());
        assertEquals(null, nine.getViewPager().getAdapter());
        // Restarted with the original data file. Pressing reload shows the loading layout at once,
        // and both layouts are hidden once the two tabs arrive.
        server = StandInServer.start(18765, Paths.get("stubs/server/data.json"));
        nine.getErrorReloadButton().performClick();
        assertTrue(nine.getLoadingLayout().isShown());
        waitUntil(() -> nine.getTabLayout().getTabCount() == 2);
        assertFalse(nine.getErrorReloadLayout().isShown());
        assertFalse(nine.getLoadingLayout().isShown());
    }
}
