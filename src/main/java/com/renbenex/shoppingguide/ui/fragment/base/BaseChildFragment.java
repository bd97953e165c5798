/*
 * Tab-page base that replaces BaseFragment's set-up and its visible and invisible dispatch, adding
 * its own flags and stats hooks, and records the host activity in a static field on each attach.
 * Because setUp is overridden without calling super, onPageShow runs each time the page becomes
 * visible rather than once during set-up. Visibility still comes from BaseFragment's
 * changeVisibility, so these overrides run once per real change.
 */
package com.renbenex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the six tab pages of the start screen. Its host activity is static, so the home
 * page's static code can reach it. Unlike the pages inside a pager, here onPageShow and
 * onPageHide are visible and invisible hooks, with the stats hooks trackPageView / trackPageEnd
 * and onResumeStat / onPauseStat, ahead of those of BaseFragment; set-up leaves them out.
 */
public abstract class BaseChildFragment extends BaseFragment {

    /**
     * Overwritten on every attach, so it holds the host of whichever tab page attached last;
     * super.onAttach also sets the inherited per-page fields.
     */
    public static Activity activity;

    protected boolean isVisibleToUser;
    protected boolean isPageVisible;
    protected boolean isFragmentVisible;
    protected boolean visible;
    /** Set by the pages once their views are set up. */
    protected boolean prepared;
    /** Set here once set-up has run: the page's views are bound and ready. */
    protected boolean isViewCreated;
    protected boolean active;
    /** The page's stats were started, until it is hidden again. */
    protected boolean isPageShown;
    protected boolean isPageStatStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    protected void setUp(Bundle savedInstanceState) {
        initPresenter();
        createPresenter();
        setupViews();
        initViews();
        setListeners();
        initData();
        // Set only after initData, so code that reads isViewCreated during the set-up hooks still
        // sees false.
        isViewCreated = true;
        active = true;
    }

    @Override
    protected void dispatchVisible() {
        isVisibleToUser = true;
        isPageVisible = true;
        isFragmentVisible = true;
        visible = true;
        // onPageShow runs before BaseFragment's own visible hooks and loads, so those loads see
        // whatever onPageShow prepared.
        onPageShow();
        isPageShown = true;
        trackPageView();
        isPageStatStarted = true;
        onResumeStat();
        super.dispatchVisible();
    }

    @Override
    protected void dispatchInvisible() {
        isVisibleToUser = false;
        isPageVisible = false;
        isFragmentVisible = false;
        visible = false;
        onPageHide();
        super.dispatchInvisible();
        // The stats end after BaseFragment's invisible hooks, the reverse of the order they
        // started in, so they cover the whole time BaseFragment treats the page as visible.
        trackPageEnd();
        onPauseStat();
        isPageShown = false;
        isPageStatStarted = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after BaseFragment's own teardown.
        onPageDestroy();
    }

    /** The name the page is counted under. */
    protected String getPageName() {
        // Without an override this is the runtime class's simple name, so each subclass is counted
        // separately; an anonymous subclass gives an empty name.
        return getClass().getSimpleName();
    }

    protected void trackPageView() {
    }

    protected void trackPageEnd() {
    }

    protected void onResumeStat() {
    }

    protected void onPauseStat() {
    }

    public void onPageDestroy() {
    }
}
