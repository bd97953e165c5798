/*
 * Shows the home screen's pick tab as a two-column grid with pull-to-refresh and an error panel,
 * loading through a PickPresenter that reaches the views via the IndexListView getters. setupViews
 * reads the page name, configures the grid and calls onFirstVisible, which loads data the first
 * time no adapter is set. Like the category tab, it borrows the floating-button views from
 * IndexHomeFragment's static accessors. A refresh also refreshes the home fragment's list and asks
 * the host IndexActivity to sync and reload. Visibility changes report page start and end to two
 * statistics services.
 */
package com.renbenex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;
import com.renbenex.shoppingguide.page.index.home.presenter.PickPresenter;
import com.renbenex.shoppingguide.page.index.home.presenter.PickPresenterImpl;
import com.renbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.renbenex.shoppingguide.util.PageStatHelper;
import com.renbenex.shoppingguide.util.common.LogUtil;
import com.renbenex.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener,IndexListView {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival; // 商品列表


    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;// 网络错误

    private GridLayoutManager gridLayoutManager;
    /**
     * Set on the first visible load and only written to the log in this class.
     */
    private boolean buyTimerStarted = false;
    /**
     * Becomes true on the first load and in onVisible, and false in onInvisible; it is read only
     * by the log lines.
     */
    private boolean showTop = false;
    private boolean pickLoaded = false;
    private String pageName;
    private PickPresenter presenter;

    public static HomePickFragment newInstance(String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name",pageName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + buyTimerStarted);
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + buyTimerStarted);
        super.onInvisible();
        this.showTop = false;
        // End events need both the pageShown flag and a non-null host, because the host supplies
        // the application context.
        if (pageShown && hostActivity != null) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(hostActivity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void onFirstVisible() {
        // Runs only once setupViews has set viewReady and the page is user-visible; page 1 is set
        // first and is replaced in the else branch.
        if (userVisible && viewReady) {
            presenter.setPage(1);
            this.buyTimerStarted = true;
            this.pickLoaded = true;
            showTop = true;
            // Unlike the category tab, a first load only calls loadData, with no separate adapter
            // setup or request code.
            if (recyclerNewsArrival.getAdapter()==null){
                presenter.loadData();
            }else {
                // An existing adapter resumes from the first visible grid position; for example,
                // item 6 gives setPage(6).
                presenter.setPage(gridLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void setupViews() {
        // getString returns null when the argument is absent, so pageName may be null when it
        // reaches PageStatHelper.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(gridLayoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(),
                5));
        // viewReady must be set before onFirstVisible, which checks it; the refresh listener is
        // attached only after that first load has started.
        viewReady = true;
        onFirstVisible();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new PickPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatLayout() {
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumView() {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumView() {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Populates the @Bind fields through HomePickFragment$$ViewBinder; they stay null until
        // this runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onPageSelected(int currentPage) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + buyTimerStarted);
        if (hostActivity != null) {
            // showTop and the start events are skipped when there is no host activity, since its
            // application context is needed.
            this.showTop = true;
            // StatAgent gets a fixed page label, StatService gets the fixed "首页", and
            // PageStatHelper gets the name from the arguments.
            StatAgent.onPageStart("首页列表_精选");
            StatService.onPageStart(hostActivity.getApplicationContext(), "首页");
            PageStatHelper.setPageInfo(getContext(), pageName);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // The home fragment's list is refreshed before this tab reloads, and the host activity is
        // then asked to sync and reload.
        IndexHomeFragment.refreshTodayList();
        presenter.loadData();
        // Throws ClassCastException unless getActivity() returns an IndexActivity.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.syncOnRefresh();
        activity.reloadOnRefresh();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + buyTimerStarted);
    }
}
