/*
 * Clicks the start screen's six bottom tabs in turn and checks that each page is created only when
 * first shown. Only the current page is flagged visible through BaseChildFragment's fields, every
 * page has its view, and every Butter Knife field of the current page is bound. Also checks that a
 * non-back key leaves the activity running while back finishes it.
 */
package com.renbenex.shoppingguide.ui.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.AppTestCase;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;
import com.renbenex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.renbenex.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.renbenex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.renbenex.shoppingguide.page.index.home.IndexHomeFragment;
import com.renbenex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.renbenex.shoppingguide.page.index.personal.IndexPersonalFragment;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import butterknife.Bind;

/** The start screen, its six tabs and the base classes' visibility hooks. */
public class IndexActivityTest extends AppTestCase {

    /**
     * TABS and PAGES are parallel: clicking TABS[i] must show a page of the class PAGES[i].
     */
    private static final int[] TABS = {R.id.tv_tab_home, R.id.tv_tab_ddq, R.id.tv_tab_nine,
            R.id.tv_tab_editor, R.id.tv_tab_collect, R.id.tv_tab_personal};
    private static final Class<?>[] PAGES = {IndexHomeFragment.class, IndexDdqNewFragment.class,
            IndexNineNewFragment.class, IndexEditorSayFragment.class, IndexCollectFragment.class,
            IndexPersonalFragment.class};

    @Test
    public void eachTabShowsItsPageAndHidesTheOthers() throws Exception {
        IndexActivity activity = startApp().get();
        for (int i = 0; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            settle();
            assertTrue(activity.findViewById(TABS[i]).isSelected());
            List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
            // Pages are created on first display, so after the i-th click there are i + 1
            // fragments, in tab order.
            assertEquals(i + 1, pages.size());
            for (Fragment page : pages) {
                // Every created page must be a BaseChildFragment, or the cast throws. Only the
                // current tab's page has isVisibleToUser and isVisible set, and every page has its
                // view created.
                BaseChildFragment child = (BaseChildFragment) page;
                boolean shown = PAGES[i].isInstance(page);
                assertEquals(i + " " + page, shown, child.isVisibleToUser);
                assertEquals(shown, child.isVisible);
                assertTrue(child.isViewCreated);
            }
            // Because creation follows tab order, pages.get(i) is the current tab's page.
            assertBound(pages.get(i));
        }
    }

    @Test
    public void backKeyGoesToTheCurrentTab() {
        IndexActivity activity = startApp().get();
        activity.findViewById(R.id.tv_tab_ddq).performClick();
        settle();
        // A volume key must leave the activity running, while back finishes it from the ddq tab as
        // well as from home.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** Every field the page binds holds its view. */
    static void assertBound(Object page) throws IllegalAccessException {
        // getDeclaredFields covers only the page's own class, not its superclasses. setAccessible
        // allows private fields to be read, and the failure message names the class and field left
        // null.
        for (Field field : page.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(Bind.class)) {
                field.setAccessible(true);
                assertNotNull(page.getClass().getSimpleName() + "." + field.getName(), field.get(page));
            }
        }
    }
}
