/*
 * Drives the flash-sale tab of the start screen under Robolectric against the local server on port
 * 18765, which serves stubs/server/data.json. Each test opens the tab with openTab, which stores
 * the attached IndexDdqNewFragment in ddq. Most tests then wait in openRounds until the round
 * labels are laid out. Round pages are found among ddq's child fragments by round name with page,
 * and their rows are read back as title strings with titles. Tests that need other data rewrite
 * the JSON text and restart the server on a temporary file via restartServer, so the server field
 * is reassigned after every stop.
 */
package com.renbenex.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.AppTestCase;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;
import com.renbenex.shoppingguide.standin.StandInServer;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The flash-sale rounds tab, from the start screen's second tab. */
public class DdqTabTest extends AppTestCase {

    /**
     * Set by openTab; every helper that reads it assumes openTab ran first in the same test.
     */
    private IndexDdqNewFragment ddq;

    @Test
    public void showsTheRoundsTheCurrentRoundsGoodsAndAPickedRound() {
        openRounds();
        RecyclerView labels = ddq.getIndicatorView();
        assertEquals(3, labels.getAdapter().getItemCount());
        assertEquals("08:00\n已开抢", text(labels.getChildAt(0)));
        assertEquals("20:00\n即将开始", text(labels.getChildAt(2)));
        // The pager starts on index 1, the round between the 08:00 and 20:00 labels, which is the
        // 10:00 page fetched next.
        assertEquals(1, ddq.getViewPager().getCurrentItem());
        final IndexDdqNewListFragment current = page("10:00");
        // The list fills after the server answers, so the titles are polled rather than read at
        // once.
        waitUntil(() -> titles(current).size() == 3);
        assertEquals(Arrays.asList("每日坚果30包", "不锈钢保温杯", "碎花连衣裙"), titles(current));
        View row = current.getRecyclerView().getChildAt(0);
        // Joins four text views of the first row with spaces, so one assertion checks price,
        // coupon, sold count and start time together.
        assertEquals("¥49.9 券20元 已售8800 10:00开抢", text(row, R.id.tv_ddq_goods_price) + " "
                + text(row, R.id.tv_ddq_goods_coupon) + " " + text(row, R.id.tv_ddq_goods_sold) + " "
                + text(row, R.id.tv_ddq_goods_start));
        assertEquals("3", text(ddq.getView(), R.id.tv_float_btn_num_total));

        // Clicking the first label switches to the 08:00 round; its page is found by round name,
        // not pager index, and its list loads on its own.
        labels.getChildAt(0).performClick();
        final IndexDdqNewListFragment picked = page("08:00");
        waitUntil(() -> titles(picked).equals(Arrays.asList("纯棉短袖T恤", "手撕面包", "加厚抽纸24包")));
    }

    @Test
    public void pullToRefreshReloadsTheRound() throws Exception {
        openRounds();
        final IndexDdqNewListFragment current = page("10:00");
        waitUntil(() -> titles(current).size() == 3);
        // Replaces the 10:00 round's three ids with the single id 3002 by exact text match, so the
        // data file must keep that array spelled exactly this way.
        restartServer(read().replace("[\"2001\", \"3001\", \"1001\"]", "[\"3002\"]"));
        // Drags 200 px down, from y 100 to 300, which here is enough to start a refresh.
        drag(current.getSwipeLayout(), 100, 300);
        assertTrue(current.getSwipeLayout().isRefreshing());
        // A pull refresh shows only the swipe indicator; the page's full loading layout stays
        // hidden.
        assertEquals(View.GONE, current.getLoadingLayout().getVisibility());
        waitUntil(() -> !current.getSwipeLayout().isRefreshing());
        assertEquals(Arrays.asList("加厚抽纸24包"), titles(current));
    }

    @Test
    public void downwardPullWhileCollapsedExpandsTheBarWithoutRefresh() {
        openRounds();
        IndexDdqNewListFragment current = page("10:00");
        waitUntil(() -> titles(current).size() == 3);
        // Collapses the app bar at once, without animation; appBarLayout and appBarOffset are
        // static on IndexDdqNewFragment, so they belong to no single instance.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        settle();
        assertTrue(IndexDdqNewFragment.appBarOffset < 0);
        // The same downward drag as in the refresh test now only re-expands the bar: the offset
        // returns to 0, no refresh starts and refresh stays disabled.
        drag(current.getSwipeLayout(), 100, 300);
        assertEquals(0, IndexDdqNewFragment.appBarLayout.getOffset());
        assertFalse(current.getSwipeLayout().isRefreshing());
        assertFalse(current.getSwipeLayout().isRefreshEnabled());
    }

    @Test
    public void aServerFailureShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        // Stopping the server before openTab makes the first rounds request fail.
        server.stop();
        openTab();
        waitUntil(() -> ddq.getErrorLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ddq.getLoadingLayout().getVisibility());
        // Restarts on the unmodified file and reassigns the field, so later stops in this test act
        // on the running server.
        server = StandInServer.start(18765, Paths.get("stubs/server/data.json"));
        ddq.getReloadButton().performClick();
        waitUntil(() -> ddq.getIndicatorView().getChildCount() == 3);
        waitUntil(() -> titles(page("10:00")).size() == 3);
        assertEquals(View.GONE, ddq.getErrorLayout().getVisibility());

        // a round's page not loaded yet: its own error layout and reload button
        server.stop();
        // With the server down again, picking the 20:00 round, whose goods are not loaded yet,
        // shows that page's own error layout rather than the tab's.
        ddq.getIndicatorView().getChildAt(2).performClick();
        final IndexDdqNewListFragment picked = page("20:00");
        waitUntil(() -> picked.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, picked.getLoadingLayout().getVisibility());
        server = StandInServer.start(18765, Paths.get("stubs/server/data.json"));
        picked.getReloadButton().performClick();
        // The 20:00 round has no goods in the data file, so recovery ends on the empty layout.
        waitUntil(() -> picked.getEmptyBaseLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, picked.getErrorReloadLayout().getVisibility());
    }

    @Test
    public void anEmptyRoundShowsTheEmptyLayoutAndNoRoundsHideTheBar() throws Exception {
        openRounds();
        ddq.getIndicatorView().getChildAt(2).performClick();
        final IndexDdqNewListFragment empty = page("20:00");
        waitUntil(() -> empty.getEmptyBaseLayout().getVisibility() == View.VISIBLE);
        assertEquals(0, titles(empty).size());
        assertEquals(View.VISIBLE, ddq.getEmptyLayout().getVisibility());

        // no rounds at all: the rounds bar is hidden
        restartServer(read().replaceFirst("(?s)\"ddq\": \\{.*?\"half\"", "\"ddq\": {\"rounds\": []}, \"half\""));
        openTab();
        // A pager adapter marks the load as finished even with zero rounds, so the layouts are
        // checked only after it appears.
        waitUntil(() -> ddq.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, ddq.getEmptyLayout().getVisibility());
        assertEquals(View.GONE, ddq.getLoadingLayout().getVisibility());
    }

    /**
     * Builds a new start screen, taps the flash-sale tab and keeps the last IndexDdqNewFragment
     * found; it does not wait for any data.
     */
    private void openTab() {
        IndexActivity activity = startApp().get();
        activity.findViewById(R.id.tv_tab_ddq).performClick();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexDdqNewFragment) {
                ddq = (IndexDdqNewFragment) fragment;
            }
        }
    }

    private void openRounds() {
        openTab();
        waitUntil(() -> ddq.getIndicatorView().getChildCount() > 0);
    }

    /**
     * Casts every child fragment, so it assumes the pager holds only IndexDdqNewListFragment
     * pages; throws AssertionError when no page has that round.
     */
    private IndexDdqNewListFragment page(String round) {
        for (Fragment fragment : ddq.getChildFragmentManager().getFragments()) {
            IndexDdqNewListFragment page = (IndexDdqNewListFragment) fragment;
            if (page.getRushBuyRound().getRound().equals(round)) {
                return page;
            }
        }
        throw new AssertionError("no page for " + round);
    }

    /**
     * Reads only rows attached to the RecyclerView, so the result is what is laid out, not the
     * adapter's full item count.
     */
    private static List<String> titles(IndexDdqNewListFragment page) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = page.getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.tv_ddq_goods_title));
        }
        return titles;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /** A downward drag on the layout, from y = from to y = to. */
    private static void drag(SwipeToLoadLayout layout, int from, int to) {
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // For 100 to 300 the y values are 100, 200, 300 and 300: down, two moves, then up where
        // the last move ended.
        int[] ys = {from, (from + to) / 2, to, to};
        for (int i = 0; i < actions.length; i++) {
            // All events share the same down time, step by 20 ms and sit at x 100; each is
            // recycled after dispatch because obtain takes it from a shared pool.
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static String read() throws Exception {
        // Always reads the original file, so each edit starts from the unmodified text.
        return new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
    }

    private void restartServer(String data) throws Exception {
        // The temporary file is removed when the JVM exits; the new server starts on the same
        // port, serving that file.
        Path file = File.createTempFile("ddq", ".json").toPath();
        file.toFile().deleteOnExit();
        Files.write(file, data.getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = StandInServer.start(18765, file);
    }
}
