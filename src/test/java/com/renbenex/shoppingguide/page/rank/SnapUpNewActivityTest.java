/*
 * Opens the rank screen with the title extra the nine navigation entry uses, and checks its
 * category tabs, the goods in rank order, the floating position button and to-top action, and the
 * error and reload path. launch returns only once tabs exist and the first page shows at least one
 * title, so the tests start from a loaded screen. Pages are read from the activity's fragment list
 * by creation order, which need not match the tab index.
 */
package com.renbenex.shoppingguide.page.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.AppTestCase;
import com.renbenex.shoppingguide.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The rank screen, opened the way the nine navigation entry opens it. */
public class SnapUpNewActivityTest extends AppTestCase {

    private SnapUpNewActivity launch() {
        // startApp is called first, and its activity serves as the context for the intent.
        Intent intent = new Intent(startApp().get(), SnapUpNewActivity.class).putExtra("intent_title", "热销榜单");
        final SnapUpNewActivity activity = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
        waitUntil(() -> activity.getTabLayout().getTabCount() > 0 && !lines(page(activity, 0), R.id.tv_goods_title).isEmpty());
        return activity;
    }

    private static SnapUpListFragment page(SnapUpNewActivity activity, int i) {
        // The index counts pages in the order they were created. Clicking tab 2 right after launch
        // makes that tab's page index 1.
        return (SnapUpListFragment) activity.getSupportFragmentManager().getFragments().get(i);
    }

    /** The given text of each item of the page's list. */
    private static List<String> lines(SnapUpListFragment page, int id) {
        List<String> lines = new ArrayList<>();
        ViewGroup list = page.getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            lines.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return lines;
    }

    @Test
    public void showsTheCategoriesAndTheFirstOnesGoodsInRankOrder() {
        SnapUpNewActivity activity = launch();
        assertEquals(3, activity.getTabLayout().getTabCount());
        assertEquals("女装", activity.getTabLayout().getTabAt(0).getText().toString());
        SnapUpListFragment page = page(activity, 0);
        assertEquals(List.of("纯棉短袖T恤", "碎花连衣裙", "高腰牛仔裤", "针织开衫"), lines(page, R.id.tv_goods_title));
        // The info line gives the rank, two spaces, then the sold count.
        assertEquals("TOP1  已售5400", lines(page, R.id.tv_goods_info).get(0));
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        activity.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherTabShowsItsOwnRank() {
        final SnapUpNewActivity activity = launch();
        activity.getTabLayout().getTabAt(1).performClick();
        waitUntil(() -> lines(page(activity, 1), R.id.tv_goods_title).size() == 4);
        assertEquals(List.of("手撕面包", "每日坚果30包", "原味酸奶", "香辣牛肉干"), lines(page(activity, 1), R.id.tv_goods_title));
        assertEquals("TOP4  已售2600", lines(page(activity, 1), R.id.tv_goods_info).get(3));
    }

    /** A short screen, so that the four goods scroll. */
    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void theFloatButtonFollowsTheListAndToTopScrollsBack() {
        final SnapUpNewActivity activity = launch();
        SnapUpListFragment page = page(activity, 0);
        View button = activity.findViewById(R.id.relative_float_btn);
        TextView current = (TextView) activity.findViewById(R.id.tv_float_btn_num_current);
        // Scrolling 1000 pixels on the short screen moves past the first row. The button shows the
        // first visible position counted from one, so a first position of 2 shows "3", out of a
        // total of 4.
        page.getRecyclerView().scrollBy(0, 1000);
        int first = page.getLayoutManager().findFirstVisibleItemPosition();
        assertTrue(first > 0);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(String.valueOf(first + 1), current.getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());

        // another tab takes the button over at its start; coming back shows this list's position
        activity.getTabLayout().getTabAt(1).performClick();
        // The new page's list starts at the top, so the button is hidden while that page is
        // current.
        waitUntil(() -> lines(page(activity, 1), R.id.tv_goods_title).size() == 4);
        assertEquals(View.GONE, button.getVisibility());
        activity.getTabLayout().getTabAt(0).performClick();
        // Coming back restores the button and its number from the first list's own position,
        // without any new scroll.
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(String.valueOf(first + 1), current.getText().toString());

        // To-top returns the list to position 0, and at the top the button is hidden again.
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        assertEquals(0, page.getLayoutManager().findFirstVisibleItemPosition());
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void aServerFailureShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        final SnapUpNewActivity activity = launch();
        // The server stops after the first page has loaded, so only the page for tab 2, created
        // second, fails. Its error layout shows while the loading and empty layouts stay hidden,
        // keeping a failure apart from an empty result.
        server.stop();
        activity.getTabLayout().getTabAt(2).performClick();
        final SnapUpListFragment page = page(activity, 1);
        waitUntil(() -> page.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.getLoadingLayout().getVisibility());
        assertEquals(View.GONE, page.getEmptyBaseView().getVisibility());

        // Restarted with the original data, so reload fills the failed page with four goods.
        server = StandInServer.start(18765, Paths.get("stubs/server/data.json"));
        page.getErrorReloadButton().performClick();
        waitUntil(() -> lines(page, R.id.tv_goods_title).size() == 4);
        assertEquals("加厚抽纸24包", lines(page, R.id.tv_goods_title).get(0));
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
    }
}
