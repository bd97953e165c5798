/*
 * Exercises the start screen's personal tab with and without a stored login: the login prompt and
 * the login screen it leads to, the user name and saved money, each entry row's target, the share
 * chooser, and the version rows chosen by comparing the app with the server. openTab saves the
 * login before the app starts, so the tab reads that state on its first display. After each click,
 * next fetches the activity the click started, and the view helpers all read through the activity
 * field that openTab set.
 */
package com.renbenex.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.AppTestCase;
import com.renbenex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;
import com.renbenex.shoppingguide.page.personal.login.UserLoginActivity;
import com.renbenex.shoppingguide.standin.StandInServer;
import com.renbenex.shoppingguide.util.common.LoginStateChecker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The personal tab, its login state, entries, share and version rows. */
public class IndexPersonalFragmentTest extends AppTestCase {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    /**
     * A null user leaves the stored login state as it is. A name is saved before startup so the
     * tab sees it on first display.
     */
    private void openTab(String user) {
        if (user != null) {
            LoginStateChecker.saveLogin(RuntimeEnvironment.getApplication(), user);
        }
        controller = startApp();
        activity = controller.get();
        click(R.id.tv_tab_personal);
        settle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // A lambda can capture only effectively final locals, so the one-element array holds the
        // intent it finds. getNextStartedActivity consumes each intent, so every call returns the
        // next one started, and the wait ends only once one exists.
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void loggedOutShowsLoginText() {
        openTab(null);
        assertEquals(View.VISIBLE, shown(R.id.tv_personal_login_register));
        assertEquals(View.GONE, shown(R.id.linear_personal_save_money_base));
        // When logged out, opening the tab already starts the login screen before any click. That
        // intent is consumed here, so the following click is checked on its own.
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
        click(R.id.tv_personal_login_register);
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsNameAndSavedMoneyAndOnReturnTheCurrentState() {
        openTab("xiaoming");
        // The saved money comes from the server, so the test waits for the text instead of
        // asserting it at once.
        waitUntil(() -> text(R.id.tv_personal_save_money_value).equals("36.50"));
        assertEquals("xiaoming", text(R.id.tv_personal_user_name));
        assertEquals(View.GONE, shown(R.id.tv_personal_login_register));
        // After the login is cleared, a pause and resume must switch the tab back to its
        // logged-out rows. This means the state is read again on resume, not only at creation.
        LoginStateChecker.clearLogin(activity);
        controller.pause().resume();
        assertEquals(View.VISIBLE, shown(R.id.tv_personal_login_register));
        assertEquals(View.GONE, shown(R.id.linear_personal_save_money_base));
    }

    @Test
    public void eachFunctionAndTradeEntryOpensItsTarget() {
        openTab("xiaoming");
        click(R.id.linear_personal_foot);
        assertEquals(BrowseGoodsActivity.class.getName(), next().getComponent().getClassName());
        // ids and pages are parallel arrays. The i-th row must start a VIEW intent whose data is
        // the server's page path ending in the i-th name.
        int[] ids = {R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us,
                R.id.linear_personal_help, R.id.linear_to_my_car, R.id.linear_to_my_order};
        String[] pages = {"suggestion", "service", "about", "help", "cart", "order"};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            Intent view = next();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://127.0.0.1:18765/page/" + pages[i], view.getDataString());
        }
        // The favourites row starts no activity. It selects the collect tab instead.
        click(R.id.linear_personal_favorite);
        assertTrue(activity.findViewById(R.id.tv_tab_collect).isSelected());
    }

    @Test
    public void shareSendsTheAppTextThroughAChooser() {
        openTab("xiaoming");
        click(R.id.linear_personal_share);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped in a chooser, and its text must begin with the app name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.app_name)));
    }

    @Test
    public void newerServerVersionShowsProRowWhichOpensTheDownload() {
        openTab("xiaoming");
        // The served version is newer than the app's, so the newer-version row appears and the old
        // row stays hidden. Its click opens the download page and shows the download status.
        waitUntil(() -> shown(R.id.linear_personal_update_pro) == View.VISIBLE);
        assertEquals(View.GONE, shown(R.id.linear_personal_update_old));
        assertEquals("1.0.0", text(R.id.tv_personal_version_name_pro));
        assertTrue(text(R.id.tv_personal_version_name_remind_pro).contains("1.2.0"));
        click(R.id.linear_personal_update_pro);
        assertEquals("http://127.0.0.1:18765/page/download", next().getDataString());
        assertEquals(View.VISIBLE, shown(R.id.linear_download_status));
    }

    @Test
    public void sameServerVersionKeepsOldRowWhichSaysUpToDate() throws Exception {
        // A copy of the data file with the version name and code replaced by the app's own. Served
        // on the same port, it means the comparison finds no newer version.
        Path data = Files.createTempFile("data", ".json");
        Files.writeString(data, Files.readString(Paths.get("stubs/server/data.json"))
                .replace("\"1.2.0\"", "\"1.0.0\"").replace("\"version_code\": 120", "\"version_code\": 1"));
        server.stop();
        server = StandInServer.start(18765, data);
        openTab("xiaoming");
        settle();
        assertEquals(View.VISIBLE, shown(R.id.linear_personal_update_old));
        assertEquals(View.GONE, shown(R.id.linear_personal_update_pro));
        assertEquals("1.0.0", text(R.id.tv_personal_version_name_old));
        click(R.id.linear_personal_update_old);
        // Clicking the up-to-date row starts nothing and only shows a toast.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
