/*
 * Checks that a logged-in user who opens the footprint screen from the personal tab sees their two
 * footprint goods, in order, and that the back button finishes the screen.
 */
package com.renbenex.shoppingguide.page.footprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.AppTestCase;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;
import com.renbenex.shoppingguide.util.common.LoginStateChecker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The footprint screen, opened from the personal tab, lists the user's footprints. */
public class BrowseGoodsActivityTest extends AppTestCase {

    @Test
    public void listsTheUsersFootprints() {
        // The login is saved before the app starts, so the personal tab is built for a logged-in
        // user.
        LoginStateChecker.saveLogin(RuntimeEnvironment.getApplication(), "xiaoming");
        IndexActivity index = startApp().get();
        index.findViewById(R.id.tv_tab_personal).performClick();
        settle();
        index.findViewById(R.id.linear_personal_foot).performClick();
        // The click only records an Intent; the test builds the footprint activity itself from
        // that Intent.
        BrowseGoodsActivity footprints = Robolectric.buildActivity(BrowseGoodsActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) footprints.findViewById(R.id.recycler_browse_goods);
        // Waits for exactly two rows; the titles below come from the server data file in this
        // order.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("不锈钢保温杯", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_title)).getText());
        assertEquals("纯棉短袖T恤", ((TextView) list.getChildAt(1).findViewById(R.id.tv_goods_title)).getText());
        footprints.findViewById(R.id.linear_left_back).performClick();
        // isFinishing is true once finish has been called, which is what the back row is checked
        // for.
        assertTrue(footprints.isFinishing());
    }
}
