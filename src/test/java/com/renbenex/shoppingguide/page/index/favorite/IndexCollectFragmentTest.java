/*
 * Covers the favorites tab under Robolectric in four states: logged out, logged in, manage mode
 * and server failure. openTab starts the start screen and keeps its controller and activity in
 * fields for later lifecycle calls and checks on launched intents, then returns the
 * IndexCollectFragment. Login comes either through the real UserLoginActivity, built from the
 * intent the tab started, or through LoginStateChecker.saveLogin before the tab opens.
 * waitForItems polls the GoodsListAdapter's item count, then settles so the rows can be read.
 */
package com.renbenex.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.AppTestCase;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;
import com.renbenex.shoppingguide.page.personal.login.UserLoginActivity;
import com.renbenex.shoppingguide.standin.StandInServer;
import com.renbenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renbenex.shoppingguide.util.common.LoginStateChecker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;

/** The favorites tab, logged out and logged in, its manage mode and its error state. */
public class IndexCollectFragmentTest extends AppTestCase {

    /**
     * Kept so a test can pause and resume the start screen after logging in.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    private IndexCollectFragment openTab() {
        controller = startApp();
        activity = controller.get();
        activity.findViewById(R.id.tv_tab_collect).performClick();
        settle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof IndexCollectFragment) {
                return (IndexCollectFragment) page;
            }
        }
        throw new AssertionError("no favorites page");
    }

    private static GoodsListAdapter adapter(IndexCollectFragment page) {
        return (GoodsListAdapter) page.getRecyclerView().getAdapter();
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    private static void waitForItems(final IndexCollectFragment page, final int n) {
        // Polls the adapter count first, then settles so getChildAt finds the laid-out rows.
        waitUntil(() -> adapter(page).getItemCount() == n);
        settle();
    }

    @Test
    public void loggedOutShowsNotLoginLayoutAndOpensLoginOnce() {
        IndexCollectFragment page = openTab();
        assertTrue(shown(page.getNotLoginLayout()));
        assertFalse(shown(page.getSwipeToLoadLayout()));
        assertFalse(shown(page.getCollectManageLayout()));
        // Opening the tab while logged out starts the login screen at once.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());

        // Switching to home and back must not start login a second time, so no further intent is
        // recorded.
        activity.findViewById(R.id.tv_tab_home).performClick();
        activity.findViewById(R.id.tv_tab_collect).performClick();
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The button in the not-logged-in layout still opens login on demand.
        page.getNotLoginLayout().findViewById(R.id.btn_to_login).performClick();
        login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void afterLoggingInTheTabListsTheFavoritesWithTheirCounts() {
        IndexCollectFragment page = openTab();
        // The login screen is built from the very intent the tab started.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.edt_user_name)).setText("xiaoming");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);

        // Pausing and resuming the start screen brings the tab back after login, and it then loads
        // the favorites.
        controller.pause().resume();
        waitForItems(page, 3);
        assertFalse(shown(page.getNotLoginLayout()));
        assertTrue(shown(page.getCollectManageLayout()));
        // Three favorites, one of them expired; the third row carries the expired label.
        assertEquals("3", page.getAllNumText().getText().toString());
        assertEquals("1", page.getInvalidNumText().getText().toString());
        View expired = page.getRecyclerView().getChildAt(2);
        assertEquals("已失效", ((TextView) expired.findViewById(R.id.tv_goods_info)).getText().toString());
    }

    @Test
    public void manageSelectsAndDeletesOnTheServer() {
        // Saving the login before opening the tab skips the login screen, so the favorites load
        // straight away.
        LoginStateChecker.saveLogin(RuntimeEnvironment.getApplication(), "xiaoming");
        IndexCollectFragment page = openTab();
        waitForItems(page, 3);

        // Manage mode changes the label and shows the select-all bar, the select-invalid bar and
        // each row's checkbox.
        page.getCollectManageLayout().performClick();
        settle();
        assertEquals("完成", page.getCollectManageText().getText().toString());
        assertTrue(shown(page.getAllBaseLayout()));
        assertTrue(shown(page.getInvalidBaseLayout()));
        assertTrue(shown(page.getRecyclerView().getChildAt(0).findViewById(R.id.checkbox_goods)));

        // Select-all checks all three ids; picking invalid instead leaves only the expired item
        // 9001 checked and clears the select-all box.
        page.getAllCbxLayout().performClick();
        assertEquals(new HashSet<>(Arrays.asList("1001", "2001", "9001")), adapter(page).getCheckedIds());
        page.getInvalidCbxLayout().performClick();
        assertFalse(page.getCollectAllCheckBox().isChecked());
        assertEquals(new HashSet<>(Arrays.asList("9001")), adapter(page).getCheckedIds());

        // Delete removes the checked item on the server; the list reloads to two items and the
        // invalid count drops to 0.
        page.getCollectDeleteLayout().performClick();
        waitForItems(page, 2);
        assertEquals("2", page.getAllNumText().getText().toString());
        assertEquals("0", page.getInvalidNumText().getText().toString());

        // A second tap on manage leaves manage mode and hides both bars.
        page.getCollectManageLayout().performClick();
        assertEquals("管理", page.getCollectManageText().getText().toString());
        assertFalse(shown(page.getAllBaseLayout()));
        assertFalse(shown(page.getInvalidBaseLayout()));
    }

    @Test
    public void serverFailureShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        LoginStateChecker.saveLogin(RuntimeEnvironment.getApplication(), "xiaoming");
        // With the server stopped while logged in, the first favorites request fails.
        server.stop();
        final IndexCollectFragment page = openTab();
        waitUntil(() -> shown(page.getErrorReloadLayout()));
        assertFalse(shown(page.getLoadingLayout()));

        // Restarts on the original data and reassigns the field before reloading from the error
        // layout.
        server = StandInServer.start(18765, Paths.get("stubs/server/data.json"));
        page.getErrorReloadButton().performClick();
        waitForItems(page, 3);
        assertFalse(shown(page.getErrorReloadLayout()));
    }
}
