/*
 * Tests HalfFareNewActivity against StandInServer: its title and round tabs, each round's goods
 * list, the empty, error and refresh states, and the case with no server. Each test starts
 * IndexActivity first to get a context, then builds the screen from an Intent carrying the title.
 * Rows are read back from the attached views of each page's RecyclerView.
 */
package com.renbenex.shoppingguide.page.halffare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.AppTestCase;
import com.renbenex.shoppingguide.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The daily half price screen, opened the way the nine navigation entry opens it. */
public class HalfFareNewActivityTest extends AppTestCase {

    private static final Path DATA = Paths.get("stubs/server/data.json");

    private HalfFareNewActivity launch() {
        // The title extra is the only input the screen gets; the first test checks that it shows
        // in tv_title.
        Intent intent = new Intent(startApp().get(), HalfFareNewActivity.class).putExtra("intent_title", "每日半价");
        final HalfFareNewActivity activity = Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup().get();
        // Returns only once the tabs exist and the first round shows rows, so each test starts
        // from a loaded screen.
        waitUntil(() -> activity.getTabLayout().getTabCount() > 0 && !titles(page(activity, 0)).isEmpty());
        return activity;
    }

    private static HalfFareNewGoodsListFragment page(HalfFareNewActivity activity, int i) {
        // The fragment at index i is taken to be the page of tab i.
        return (HalfFareNewGoodsListFragment) activity.getSupportFragmentManager().getFragments().get(i);
    }

    private static List<String> titles(HalfFareNewGoodsListFragment page) {
        List<String> titles = new ArrayList<>();
        // Only attached rows are read, so a round longer than the screen would give a partial
        // list.
        ViewGroup list = page.getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsTheRoundsAndTheFirstRoundsGoods() {
        HalfFareNewActivity activity = launch();
        assertEquals("每日半价", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, activity.getTabLayout().getTabCount());
        assertEquals("15点场", activity.getTabLayout().getTabAt(1).getText().toString());
        // The tab strip's layout is visible only once rounds have arrived; the last test checks
        // the no-server case.
        assertEquals(View.VISIBLE, activity.getTabBackLayout().getVisibility());
        assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());
        assertEquals(List.of("高腰牛仔裤", "香辣牛肉干", "记忆棉枕头"), titles(page(activity, 0)));
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherTabShowsItsRoundAndAnEmptyRoundTheEmptyLayout() {
        final HalfFareNewActivity activity = launch();
        // A tab click sets the pager's page, and the new page loads its round.
        activity.getTabLayout().getTabAt(1).performClick();
        waitUntil(() -> titles(page(activity, 1)).size() == 2);
        assertEquals(List.of("原味酸奶", "硅胶厨房铲"), titles(page(activity, 1)));
        assertEquals(View.GONE, page(activity, 1).getEmptyLayout().getVisibility());

        // The third round's data is empty, so its page shows the empty layout with no rows and no
        // loading layout.
        activity.getTabLayout().getTabAt(2).performClick();
        waitUntil(() -> page(activity, 2).getEmptyLayout().getVisibility() == View.VISIBLE);
        assertEquals(0, page(activity, 2).getRecyclerView().getChildCount());
        assertEquals(View.GONE, page(activity, 2).getLoadingLayout().getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheRound() throws Exception {
        // The server is restarted on a temporary copy of the data, so the test can change the
        // answers while the screen is open.
        server.stop();
        File data = File.createTempFile("half", ".json");
        data.deleteOnExit();
        Files.copy(DATA, data.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        server = StandInServer.start(18765, data.toPath());
        HalfFareNewActivity activity = launch();
        final HalfFareNewGoodsListFragment page = page(activity, 0);

        String json = new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8);
        // Removes the first entry "1003" from the round's id list in the copy, so a refresh should
        // return one good fewer.
        Files.write(data.toPath(), json.replace("[\"1003\", ", "[").getBytes(StandardCharsets.UTF_8));
        View swipe = page.getSwipeLayout();
        long t = SystemClock.uptimeMillis();
        // The touches drag 280px down from y = 20 at one fixed x, which is enough for the swipe
        // layout to start a refresh when released.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 250, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 300, 0));
        assertTrue(page.getSwipeLayout().isRefreshing());
        // A refresh leaves the loading layout hidden, because the refresh load type skips it.
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());

        waitUntil(() -> !page.getSwipeLayout().isRefreshing());
        assertEquals(List.of("香辣牛肉干", "记忆棉枕头"), titles(page));
    }

    @Test
    public void aServerFailureShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        final HalfFareNewActivity activity = launch();
        // With the server stopped, the next round's request fails and that page shows the error
        // layout with no rows.
        server.stop();
        activity.getTabLayout().getTabAt(1).performClick();
        final HalfFareNewGoodsListFragment page = page(activity, 1);
        waitUntil(() -> page.getErrorLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        assertEquals(0, page.getRecyclerView().getChildCount());

        // The server comes back on the original data, so the reload click loads the round's two
        // goods and hides the error.
        server = StandInServer.start(18765, DATA);
        page.getReloadButton().performClick();
        waitUntil(() -> titles(page).size() == 2);
        assertEquals(View.GONE, page.getErrorLayout().getVisibility());
    }

    @Test
    public void withoutTheServerNoRoundsAndNoTabStrip() {
        // The Intent is built from a started app before the server stops, so only the half-price
        // screen's own requests fail.
        Intent intent = new Intent(startApp().get(), HalfFareNewActivity.class).putExtra("intent_title", "每日半价");
        server.stop();
        final HalfFareNewActivity activity = Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup().get();
        // Loading ends even with no answer, and the screen then keeps the tab strip hidden and
        // builds no tabs.
        waitUntil(() -> activity.getLoadingLayout().getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.getTabBackLayout().getVisibility());
        assertFalse(activity.getTabLayout().getTabCount() > 0);
    }
}
