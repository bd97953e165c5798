/*
 * Hosts the six index pages in a ViewPager, with a bottom tab for each. The TAB_ constants are
 * both page positions and indexes into TAB_IDS and tabs. initView stores a pushed category id for
 * the home page, builds the pager and selects home. Clicks and the back key are routed by the
 * current page. syncOnRefresh and reloadOnRefresh reach the home fragment through a new
 * TodayClassifyPresenter.
 */
package com.renbenex.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.cache.state.CategoryIdStore;
import com.renbenex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.renbenex.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.renbenex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.renbenex.shoppingguide.page.index.home.IndexHomeFragment;
import com.renbenex.shoppingguide.page.index.home.presenter.TodayClassifyPresenter;
import com.renbenex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.renbenex.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.renbenex.shoppingguide.ui.activity.base.BaseActivity;
import com.renbenex.shoppingguide.ui.widget.HackyViewPager;

/**
 * 首页: the start screen, with a bottom tab for each of the six index pages.
 */
public class IndexActivity extends BaseActivity {

    /** The launch intent's extra that carries a category id from a push. */
    public static final String EXTRA_CATEGORY_ID = "category_id";

    /**
     * These values must follow the order of TAB_IDS and of the cases in getItem, or a tab would
     * open the wrong page.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_DDQ = 1;
    public static final int TAB_NINE = 2;
    public static final int TAB_EDITOR = 3;
    public static final int TAB_COLLECT = 4;
    public static final int TAB_PERSONAL = 5;

    /**
     * Set when the app was started from a push with a category id; the home page opens that
     * category and clears it.
     */
    public static boolean isPushLauncher = false;

    /**
     * The tab view ids, indexed by the TAB_ constants.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_ddq, R.id.tv_tab_nine,
            R.id.tv_tab_editor, R.id.tv_tab_collect, R.id.tv_tab_personal};

    private HackyViewPager viewPager;
    private final TextView[] tabs = new TextView[TAB_IDS.length];

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With no extra, the store and the flag keep their current values.
        String categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID);
        if (categoryId != null) {
            CategoryIdStore.setCategoryId(categoryId);
            // This is static, so it stays set across activity instances until the home page clears
            // it.
            isPushLauncher = true;
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = (TextView) findViewById(TAB_IDS[i]);
        }
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_index);
        // A FragmentPagerAdapter calls getItem only when no fragment exists yet for a position.
        // The fragments are kept and reused after that.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case TAB_HOME:
                        return IndexHomeFragment.newInstance("home");
                    case TAB_DDQ:
                        return IndexDdqNewFragment.newInstance("ddq");
                    case TAB_NINE:
                        return IndexNineNewFragment.newInstance("nine");
                    case TAB_EDITOR:
                        return new IndexEditorSayFragment();
                    case TAB_COLLECT:
                        return IndexCollectFragment.newInstance("collect");
                    // Only position 5, TAB_PERSONAL, reaches the default, because getCount is 6.
                    default:
                        return IndexPersonalFragment.newInstance("personal");
                }
            }

            @Override
            public int getCount() {
                return TAB_IDS.length;
            }
        });
        // Page 0 is shown at start, without animation, and its tab is marked selected.
        selectTab(TAB_HOME);
    }

    @Override
    protected void initListener() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id is matched against TAB_IDS, so the match's index is the page to
        // show.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
            }
        }
    }

    /** Shows the tab's page and marks its tab as selected. */
    public void selectTab(int index) {
        // The false argument switches pages without the slide animation. Every tab is updated, so
        // only one ever stays selected.
        viewPager.setCurrentItem(index, false);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    /**
     * The back key goes to the current tab first: the home page closes its open pop; the other
     * tabs let every key but back through, and back leaves the app.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean notBack;
        // The current page decides whether this is a back press that should close the activity.
        switch (viewPager.getCurrentItem()) {
            case TAB_HOME:
                // When the home fragment consumes the key, nothing else happens.
                if (IndexHomeFragment.handleBackKey(keyCode, event)) {
                    return true;
                }
                notBack = keyCode != KeyEvent.KEYCODE_BACK;
                break;
            case TAB_DDQ:
                notBack = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_NINE:
                notBack = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_PERSONAL:
                notBack = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            // The editor and collect tabs also end up here.
            default:
                notBack = keyCode != KeyEvent.KEYCODE_BACK;
                break;
        }
        if (notBack) {
            return super.onKeyDown(keyCode, event);
        }
        // Back closes the activity directly instead of going to earlier tabs.
        finish();
        return true;
    }

    /** Brings the home page's search hint up to date after a pull on its picks. */
    public void syncOnRefresh() {
        homePresenter().initSearchKeyword();
    }

    /** Loads the home page's float ad again after a pull on its picks. */
    public void reloadOnRefresh() {
        homePresenter().loadFloatAd();
    }

    /** A presenter over the home page (the picks it is pulled on belong to it). */
    private TodayClassifyPresenter homePresenter() {
        IndexHomeFragment home = null;
        // If several home fragments are present, the last one in the list is used.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexHomeFragment) {
                home = (IndexHomeFragment) fragment;
            }
        }
        // A fresh presenter is made on every call, so no presenter state carries between calls.
        return new TodayClassifyPresenter(home);
    }
}
