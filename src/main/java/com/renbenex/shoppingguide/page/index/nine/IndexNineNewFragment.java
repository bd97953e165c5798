/*
 * Shows a page with a navigation list, a tab strip and a view pager inside a pull-to-refresh
 * layout, leaving data work to a NinePresenter. inflateContentView inflates the layout and keeps
 * the refresh, coordinator and app-bar views; initViews uses those and the @Bind fields, so both
 * must be in place before it runs. initViews adds the tab layout, finds the floating-button views,
 * links refresh to the app bar offset and then calls lazyLoad, which asks the presenter to load
 * only when the page is visible and the views exist. A pull to refresh goes to presenter.refresh,
 * and the getters hand the views out through NineNewView.
 */
package com.renbenex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.renbenex.shoppingguide.page.index.nine.presenter.NinePresenter;
import com.renbenex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renbenex.shoppingguide.ui.widget.HackyViewPager;
import com.renbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.renbenex.shoppingguide.util.PageStatHelper;
import com.xckj.stat.sdk.page.PageStat;

public class IndexNineNewFragment extends BaseChildFragment implements NineNewView, View.OnClickListener, OnRefreshListener {

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    /**
     * Not bound by id; it is found inside the indicator layout that initViews adds, so
     * getTabLayout returns null before then.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Each instance's own views, set by inflateContentView and initViews.
     */
    public SwipeToLoadLayout swipeToLoadLayout;
    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;
    /**
     * Static, so every instance of this fragment shares one value: the last offset reported by any
     * of their app bars.
     */
    public static int verticalOffset = 0;//AppBarLayout 偏移量，>=0 时允许下拉刷新

    /**
     * Created by initPresenter; lazyLoad and onRefresh call it without a null check, so
     * initPresenter must run first.
     */
    NinePresenter presenter;

    private RelativeLayout floatBtn;
    private LinearLayout floatBtnNumLayout;
    private LinearLayout floatBtnToTopLayout;
    private TextView floatBtnNumCurrent;
    private TextView floatBtnNumTotal;

    /**
     * Returns null until initViews has run.
     */
    public LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Stores the tag in the arguments bundle under the key "tag"; the fragment manager keeps
     * arguments and restores them if the fragment is re-created.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true; a call made before the views exist, or while the page is
        // hidden, does nothing here.
        if (!isPageVisible || !isViewCreated) return;
        // Any exception from the check or from loadData is caught and dropped, so lazyLoad never
        // throws to its caller.
        try {
            // Loading happens only while the pager has no adapter; once one is attached, repeat
            // calls skip the load.
            if (viewpager.getAdapter() == null) {
                presenter.loadData(70002);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void trackPageView() {
        super.trackPageView();
        //表示PV页面，打开页面
        PageStat.onPageStart(getClass().getSimpleName() + "_\u4e5d\u5757\u4e5d");
        PageStatHelper.trackPage(getPageName(), "9\u57579");
    }

    @Override
    protected void trackPageEnd() {
        super.trackPageEnd();
        if (isPageStatStarted) {
            //表示PV页面，离开页面
            PageStat.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initViews() {
        // Inflating with attachToRoot false uses indicatorBase for layout params but returns the
        // inflated view unattached, so it is added explicitly; the tab is then looked up inside
        // it.
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        //设置字体大小
        tabLayout.setTabTextSize(14f, 14f);
        tabLayout.setScrollOffset(5);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled and is turned on only by the offset listener below, once the app
        // bar reports an offset of 0 or more.
        swipeToLoadLayout.setRefreshEnabled(false);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // AppBarLayout reports 0 when fully expanded and a negative value while
                // collapsing, so an offset of -120 disables pull to refresh and an offset of 0
                // enables it.
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // The flag is set before calling lazyLoad so its view check passes; the load then still
        // depends on isPageVisible.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept for the findViewById calls in initViews, which also rely on the three
        // fields below being set here first.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // The child fragment manager ties any fragments it hosts to this fragment's lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //fragment下的views解绑
        ButterKnife.unbind(this);
    }

    /**
     * 列表加载数据，下拉刷新等
     */
    @Override
    public void onRefresh() {
        // Called by SwipeToLoadLayout through the listener registered in initViews; a pull can
        // start only while the offset listener has refresh enabled.
        presenter.refresh();
    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * Back键时返回false，其他按键返回true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) return false;
        return true;
    }
}
