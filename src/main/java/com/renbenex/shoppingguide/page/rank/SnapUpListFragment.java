/*
 * Shows one category's snap-up goods list as a page of the host activity's pager, and hands
 * loading and display to a presenter through the SnapUpListView getters. The category id travels
 * in the "cid" argument written by newInstance and read back in inflateView. Loading is lazy:
 * lazyLoad does nothing until the views are bound and the page is visible. On its first pass it
 * starts the initial load; afterwards it only records the first visible position. The float-button
 * views are not part of this fragment's layout but come from static fields of the host activity.
 */
package com.renbenex.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.renbenex.shoppingguide.page.rank.presenter.SnapUpListPresenterImpl;
import com.renbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.renbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.renbenex.shoppingguide.util.PageStatHelper;
import com.renbenex.shoppingguide.util.common.LogUtil;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;
import com.renbenex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 描述：抢购商品列表Fragment
 */
public class SnapUpListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, SnapUpListView {

    /**
     * Shared by every instance: onPause() sets it to 1 and onResume() sets it back to 0, so it holds
     * whichever of the two ran last on any fragment.
     */
    public static int sVisibleState = 0;
    // 分类 ID
    private int categoryId = -1;
    /**
     * Must stay non-private so the generated binder can assign it; it is null after onDestroyView.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * Created in initViews and null before it runs, so getLayoutManager and the later-visit branch
     * of lazyLoad depend on initViews having run.
     */
    private LinearLayoutManager layoutManager;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // Empty View
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private SnapUpListPresenter presenter;

    private int initialIndex = 0;

    /**
     * The id is stored autoboxed through putSerializable, and getInt in inflateView reads it back
     * because the stored value is an Integer; newInstance(3) gives categoryId 3 once the view is
     * inflated.
     */
    public static SnapUpListFragment newInstance(int categoryId) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("cid", categoryId);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        sVisibleState = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        sVisibleState = 0;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Every visibility change records the page view; only the first one also logs the category
        // id.
        if (isFirstVisible) {
            PageStatHelper.trackPage(getContext(),"榜单");
            LogUtil.log("SnapUpListFragment_onVisible---->" + categoryId);
        } else {
            PageStatHelper.trackPage(getContext(),"榜单");
        }
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // 第一次可见是否需要初始化
        if (isFirstVisible) {

        }
    }

    /**
     * A first pass, where the list has no adapter yet, resets the presenter's initial index to 1
     * and starts the initial load. A later pass overwrites that index with the first visible row,
     * so returning to the page keeps its scroll position.
     */
    @Override
    protected void lazyLoad() {

        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);

        // Skips the work while the page is hidden or before initViews has bound the list and
        // raised isViewInit.
        if (!isVisible || !isViewInit) {
            return;
        }

        // 重置 初始索引
        presenter.setInitialIndex(1);

        // 首次 第一次执行请求商品方法
        if (recyclerGoodsList.getAdapter() == null) {
            // Without an attached host activity the first load is skipped, and it is tried again
            // on a later lazyLoad because the adapter is still null.
            if (hostActivity != null) {
                // 商品数据
                presenter.initData();

                // The first load passes this load-state code instead of
                // LoadStateHelper.LOAD_REFRESH, which onRefresh uses.
                presenter.loadData(70004);
            }
        }
        // 非首次, 可见就刷新 第一个索引
        else {
            // 设置 初始索引
            presenter.setInitialIndex(layoutManager.findFirstVisibleItemPosition());
        }
    }

    /**
     * Order matters: the layout manager is attached and isViewInit is raised before lazyLoad,
     * which reads both.
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));
        isViewInit = true;

        lazyLoad();

        // 下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The listener is registered but pull-down refresh is switched off, so a pull gesture does
        // not reach onRefresh while it stays disabled.
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh call into presenter without a null check, so this must run before
        // either of them.
        presenter = new SnapUpListPresenterImpl(this);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the view the base class returns; onDestroyView undoes
        // this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);

        Bundle args = getArguments();
        // Requires arguments set by newInstance; getInt yields 0 when "cid" is absent.
        categoryId = args.getInt("cid");
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadData(LoadStateHelper.LOAD_REFRESH);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public RelativeLayout getEmptyBaseView() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        // These views are static fields of the host activity, shared by every list page in its
        // pager, and are null until that activity's onCreate has assigned them.
        return SnapUpNewActivity.getFloatNumLayoutStatic();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return SnapUpNewActivity.getToTopLayoutStatic();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;

    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return SnapUpNewActivity.getFloatBtnLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return SnapUpNewActivity.getCurrentNumTextStatic();
    }

    @Override
    public TextView getTotalNumText() {
        return SnapUpNewActivity.getTotalNumTextStatic();
    }
}
