/*
 * Pager-page base that turns Fragment's lifecycle and the pager's user-visible hint into a single
 * visible/invisible signal. onCreateView and onActivityCreated run the creation and set-up hooks
 * once. After that, onResume, onPause and setUserVisibleHint all report to changeVisibility, which
 * compares with the private shown flag and dispatches only on a real change. The protected flags
 * are set around the hooks so the hooks can read them, and the host activity is stored in three
 * fields under different names.
 */
package com.renbenex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the pages inside a pager. The pages name their hooks differently, so every hook is
 * declared here, empty, and called in this order:
 * <ol>
 * <li>view creation: the inflate hooks (findViews, createContentView, inflateView,
 * inflateRootView, createView, inflateContentView) set rootView or mRootView, which is bound;
 * the page then binds again in its own onCreateView;</li>
 * <li>set-up, once the view is in its container: onPageHide (the page starts hidden),
 * initPresenter, createPresenter, setupViews, initViews, initView, setListeners, onPageShow,
 * initData, onRestoreState;</li>
 * <li>each time the page becomes visible: onShow, onPageStart, onVisible, onFirstVisible (with
 * isFirstVisible true the first time only), then the load hooks lazyLoad, loadData,
 * loadDataIfReady, each guarded by the page's own flags;</li>
 * <li>each time it stops being visible: onHidden, onPageEnd, onInvisible.</li>
 * </ol>
 * A page is visible while it has the user-visible hint and its screen is resumed.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set by one of the inflate hooks; rootView wins over mRootView when both are set.
     */
    protected View rootView;
    protected View mRootView;
    /**
     * All three hold the same activity, set on attach.
     */
    protected Activity activity;
    protected Activity mActivity;
    protected Activity hostActivity;

    /** Visible to the user: set before the visible hooks run, cleared before the invisible ones. */
    protected boolean isVisible;
    protected boolean isShowing;
    protected boolean userVisible;
    /** Set by the pages once their views are set up. */
    protected boolean isPrepared;
    protected boolean viewReady;
    protected boolean viewPrepared;
    protected boolean isViewInit;
    /** True from the first visible pass until it has run its hooks. */
    protected boolean isFirstVisible = true;
    /** The page's stats were started (onVisible, onPageStart, onStart), until it is hidden again. */
    protected boolean pageShown;
    protected boolean statEnabled;
    protected boolean pageStatStarted;

    /**
     * The last state dispatched; changeVisibility uses it to skip repeated visible or invisible
     * signals.
     */
    private boolean shown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        mActivity = activity;
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        findViews(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        inflateRootView(inflater, container, savedInstanceState);
        createView(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        View view = rootView != null ? rootView : mRootView;
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUp(savedInstanceState);
        // A page that is already the visible one when set-up ends is shown right away; otherwise
        // it waits for setUserVisibleHint or onResume.
        if (getUserVisibleHint()) {
            changeVisibility(true);
        }
    }

    protected void setUp(Bundle savedInstanceState) {
        onPageHide();
        initPresenter();
        createPresenter();
        setupViews();
        initViews();
        initView();
        setListeners();
        onPageShow();
        initData();
        onRestoreState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on each onStart and cleared by dispatchInvisible, so a pause without a stop leaves
        // it false until the next onStart.
        pageStatStarted = true;
    }

    /** Coming back to the screen shows the page again when it is the one the user sees. */
    @Override
    public void onResume() {
        super.onResume();
        // After onActivityCreated has shown the page, shown is already true, so the first onResume
        // does not dispatch a second time.
        if (getUserVisibleHint() && getView() != null) {
            changeVisibility(true);
        }
    }

    /** Leaving the screen hides the page. */
    @Override
    public void onPause() {
        super.onPause();
        // Unconditional; if the page was not shown, changeVisibility ignores the call.
        changeVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, the hint is only stored by super, and onActivityCreated applies
        // it after set-up. When the pager moves from page A to page B, A gets false and its
        // invisible hooks, and B gets true and its visible ones.
        if (getView() != null) {
            changeVisibility(isVisibleToUser);
        }
    }

    private void changeVisibility(boolean visible) {
        // e.g. onActivityCreated with the hint set dispatches visible; the onResume that follows
        // finds shown already true and does nothing.
        if (visible != shown) {
            shown = visible;
            if (visible) {
                dispatchVisible();
            } else {
                dispatchInvisible();
            }
        }
    }

    protected void dispatchVisible() {
        isVisible = true;
        isShowing = true;
        userVisible = true;
        onShow();
        onPageStart();
        statEnabled = true;
        onVisible();
        pageShown = true;
        onFirstVisible();
        lazyLoad();
        loadData();
        loadDataIfReady();
        // Cleared only after every visible hook has run, so each of them can tell the first
        // showing apart from later ones.
        isFirstVisible = false;
    }

    protected void dispatchInvisible() {
        isVisible = false;
        isShowing = false;
        userVisible = false;
        onHidden();
        onPageEnd();
        onInvisible();
        // The stats flags are cleared after the invisible hooks, so those hooks can still see that
        // stats were running.
        pageShown = false;
        statEnabled = false;
        pageStatStarted = false;
    }

    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initPresenter() {
    }

    protected void createPresenter() {
    }

    protected void setupViews() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void setListeners() {
    }

    protected void initData() {
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    protected void onPageShow() {
    }

    protected void onPageHide() {
    }

    protected void onShow() {
    }

    protected void onHidden() {
    }

    protected void onPageStart() {
    }

    protected void onPageEnd() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onFirstVisible() {
    }

    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    protected void loadDataIfReady() {
    }
}
