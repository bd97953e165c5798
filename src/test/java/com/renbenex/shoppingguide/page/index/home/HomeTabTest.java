/*
 * Exercises the home tab of IndexActivity under Robolectric against the local server on port
 * 18765. startHome builds the activity, takes its first fragment as IndexHomeFragment and waits
 * until the category pager has an adapter or the error layout shows. The pick page and the
 * category pages are then looked up among the tab's child fragments with page. Tests that change
 * the data first move the server to a temporary copy with serveCopy, then edit it as Gson JSON
 * through read and write. pull sends a swipe and asserts that it started a refresh.
 */
package com.renbenex.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1113396.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renbenex.shoppingguide.AppTestCase;
import com.renbenex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;
import com.renbenex.shoppingguide.page.search.SearchActivity;
import com.renbenex.shoppingguide.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** The home tab, from the app's start on the stand-in server's data. */
public class HomeTabTest extends AppTestCase {

    private IndexActivity activity;
    private IndexHomeFragment home;

    private void startHome(Intent intent) {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        // Assumes the home fragment is the first fragment in the activity's manager.
        home = (IndexHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Either outcome ends the wait, so a server failure does not block it; each test then
        // checks which one happened.
        waitUntil(() -> home.getViewPager().getAdapter() != null || home.getErrorReloadLayout().isShown());
    }

    private <T> T page(Class<T> type, String tag) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // With a tag, every instance is cast to HomeCategoryFragment, so the tag must be null
            // for any other type; returns null when nothing matches.
            if (type.isInstance(f) && (tag == null || tag.equals(((HomeCategoryFragment) f).getPageTag()))) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String titles(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText()).append(' ');
        }
        // Rows are joined by single spaces; trim drops the last one, and a list with no rows gives
        // an empty string.
        return sb.toString().trim();
    }

    @Test
    public void tabShowsCategoriesPicksHintAndAd() {
        startHome(null);
        // Four pages: the picks page at index 0, whose tab is hidden, then the categories.
        assertEquals(4, home.getViewPager().getAdapter().getCount());
        assertEquals(View.GONE, home.getTabLayout().getTabAt(0).getVisibility());
        assertEquals("女装", home.getTabLayout().getTabAt(1).getText().toString());
        HomePickFragment pick = page(HomePickFragment.class, null);
        waitUntil(() -> pick.getRecyclerView().getChildCount() == 4);
        assertEquals("每日坚果30包 不锈钢保温杯 碎花连衣裙 手撕面包", titles(pick.getRecyclerView()));
        assertEquals("保温杯", home.getSearchKeywordView().getText().toString());
        assertTrue(home.getDragFloatView().isShown());
        home.getFloatCloseLayout().performClick();
        assertFalse(home.getDragFloatView().isShown());
        // Each title button starts its own activity; getNextStartedActivity returns the recorded
        // intents in order.
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.linear_title_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryPageListsGoodsAndResortsOnOrderChoice() {
        startHome(null);
        home.getTabLayout().getTabAt(1).performClick();
        HomeCategoryFragment women = page(HomeCategoryFragment.class, "1");
        waitUntil(() -> women.getRecyclerView().getChildCount() == 4);
        assertEquals("碎花连衣裙 纯棉短袖T恤 高腰牛仔裤 针织开衫", titles(women.getRecyclerView()));
        // The third order choice resorts the list; the wait is on the new first title because the
        // reload does not finish at once.
        women.getOrderByView().getChildAt(2).performClick();
        waitUntil(() -> titles(women.getRecyclerView()).startsWith("纯棉短袖T恤"));
        assertEquals("纯棉短袖T恤 碎花连衣裙 针织开衫 高腰牛仔裤", titles(women.getRecyclerView()));
    }

    @Test
    public void popGridSelectsPageAndBackClosesPopFirst() {
        startHome(null);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        View pop = activity.findViewById(R.id.layout_today_pop);
        assertTrue(pop.isShown());
        GridView grid = home.getTodayDeployGrid();
        assertEquals("精选", grid.getAdapter().getItem(0));
        assertEquals("美食", grid.getAdapter().getItem(2));
        // Picking grid item 2 moves the pager to page 2 and closes the pop; the pick tab's text
        // colour then shows it unselected until the pick tab is tapped.
        grid.performItemClick(null, 2, 2);
        settle();
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertFalse(pop.isShown());
        TextView pickTab = (TextView) activity.findViewById(R.id.tv_tab_pick);
        assertEquals(activity.getResources().getColor(R.color.color_big_title), pickTab.getCurrentTextColor());
        activity.findViewById(R.id.linear_tab_pick).performClick();
        assertEquals(0, home.getViewPager().getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_goods_detail_name_lab), pickTab.getCurrentTextColor());

        activity.findViewById(R.id.linear_today_deploy).performClick();
        // With the pop reopened, the first back press only closes it; the second one finishes the
        // activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        settle();
        assertFalse(pop.isShown());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullOnPicksReloadsCategoriesPicksHintAndAd() throws Exception {
        // Serving a copy lets this test edit the data without touching the original file.
        Path data = serveCopy();
        startHome(null);
        HomePickFragment pick = page(HomePickFragment.class, null);
        waitUntil(() -> pick.getRecyclerView().getChildCount() == 4);
        JsonObject json = read(data);
        JsonObject homeData = json.getAsJsonObject("home");
        // Drops the first pick, adds a fifth category, changes the search hint and removes the
        // float ad; one pull on the picks page must bring all four changes.
        homeData.getAsJsonArray("picks").remove(0);
        homeData.getAsJsonArray("categories").add(JsonParser.parseString("{\"cid\": 11, \"name\": \"百货\"}"));
        homeData.addProperty("search_hint", "坚果");
        homeData.remove("float_ad");
        write(data, json);
        pull(pick.getSwipeLayout());
        // Waits first for three picks and the end of the refresh, then for the tab, hint and ad
        // changes, which may arrive later.
        waitUntil(() -> pick.getRecyclerView().getChildCount() == 3 && !pick.getSwipeLayout().isRefreshing());
        waitUntil(() -> home.getTabLayout().getTabCount() == 5 && "坚果".equals(home.getSearchKeywordView().getText().toString())
                && !home.getDragFloatView().isShown());
        assertEquals("百货", home.getTabLayout().getTabAt(4).getText().toString());
    }

    @Test
    public void serverFailureShowsErrorLayoutsAndReloadRecovers() throws Exception {
        server.stop();
        startHome(null);
        settle();
        assertTrue(home.getErrorReloadLayout().isShown());
        server = StandInServer.start(18765, Paths.get("stubs/server/data.json"));
        home.getErrorReloadLayout().findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> home.getViewPager().getAdapter() != null);
        assertFalse(home.getErrorReloadLayout().isShown());
        // The picks have their answer before the server goes away again.
        waitUntil(() -> page(HomePickFragment.class, null) != null
                && page(HomePickFragment.class, null).getRecyclerView().getChildCount() == 4);

        // A category page: its own error layout and reload, and the empty layout.
        server.stop();
        // With the server down, tab 3's page fails its first load and shows its own error layout.
        home.getTabLayout().getTabAt(3).performClick();
        HomeCategoryFragment page = page(HomeCategoryFragment.class, "3");
        waitUntil(() -> page.getErrorLayout().isShown());
        // serveCopy restarts the server on a copy, which is then given an empty goods array, so
        // the reload ends on the empty layout.
        Path data = serveCopy();
        JsonObject json = read(data);
        json.add("goods", JsonParser.parseString("[]"));
        write(data, json);
        page.getReloadButton().performClick();
        waitUntil(() -> !page.getErrorLayout().isShown() && page.getView().findViewById(R.id.relative_empty_base).isShown());
        assertFalse(page.getLoadingLayout().isShown());
    }

    @Test
    public void pushLaunchOpensTheStoredCategory() {
        // A launch carrying category id 2 must open pager item 2, show that category page and
        // clear the static isPushLauncher flag.
        startHome(new Intent().putExtra(IndexActivity.EXTRA_CATEGORY_ID, "2"));
        settle();
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertTrue(page(HomeCategoryFragment.class, "2").getView().isShown());
        assertFalse(IndexActivity.isPushLauncher);
    }

    /** A copy of the data file, to serve and edit (the server reads it on every request). */
    public static Path copyData() throws Exception {
        File copy = File.createTempFile("data", ".json");
        // REPLACE_EXISTING is needed because createTempFile has already created the file; the copy
        // is removed when the JVM exits.
        copy.deleteOnExit();
        Files.copy(Paths.get("stubs/server/data.json"), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return copy.toPath();
    }

    private Path serveCopy() throws Exception {
        Path data = copyData();
        // The server restarts on the copy at the same port, and the field is reassigned.
        server.stop();
        server = StandInServer.start(18765, data);
        return data;
    }

    public static JsonObject read(Path data) throws Exception {
        // Throws if the file's top level is not a JSON object.
        return JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void write(Path data, JsonObject json) throws Exception {
        // Overwrites the whole file with compact JSON.
        Files.write(data, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A pull down on a swipe layout, far enough to refresh. */
    public static void pull(View swipe) {
        long t = SystemClock.uptimeMillis();
        // Touches at the horizontal middle and drags from y 10 to 400 in two moves, 50 ms apart,
        // then lifts.
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 400, 0));
        // Fails here if the gesture started no refresh, so callers can rely on one being under
        // way.
        assertTrue(((SwipeToLoadLayout) swipe).isRefreshing());
    }
}
