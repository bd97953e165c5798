/*
 * Shows the goods list for one RushBuyRoundBean round as a page inside IndexDdqNewFragment, and
 * exposes its views through IndexDdqListView so IndexDdqListPresenterImpl can fill and drive them.
 * The round arrives as a serialized argument from newInstance and is read back in
 * createContentView; onCreateView then binds the views and onDestroyView unbinds them. Loading
 * needs both a presenter, created in onPageHide, and the prepared flag, set in onPageShow after
 * the recycler is configured; a pull to refresh reloads through the same presenter. Float buttons,
 * coordinator and app bar are taken from the parent's static members.
 */
package com.renbenex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.renbenex.shoppingguide.model.RushBuyRoundBean;
import com.renbenex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.renbenex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.renbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.renbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.renbenex.shoppingguide.util.PageStatHelper;
import com.renbenex.shoppingguide.util.common.LogUtil;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;
import com.renbenex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 类描述：抢购首页 - 新版
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {
    /**
     * These fields are filled by the view binder inside ButterKnife.bind and set back to null in
     * onDestroyView(), so they hold views only between those two calls.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
    /**
     * Created in onPageShow and null before that; getLayoutManager and the else branch of loadData
     * both depend on it being set.
     */
    private LinearLayoutManager layoutManager;

    //可是状态（0：隐藏，1：可见）
    public static int visibleState = 0;

    /**
     * Starts as an empty bean so getRushBuyRound and the round_show checks do not meet null before
     * createContentView replaces it with the argument.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    private IndexDdqListPresenter presenter;
    private int currentPage = 0;

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return roundBean;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * The float button views, coordinator and app bar come from static getters on
     * IndexDdqNewFragment, so every list page under that parent shares the same views.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNum();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    /**
     * The bean is stored under the key "rushBuyRound", which createContentView reads back; a
     * fragment made any other way has no arguments, so getArguments() returns null there and the
     * read throws.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRound);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, because the root view it searches is created
        // there.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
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
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void initData() {
        super.initData();
        // The page is recorded for statistics only while isShowing is true and the round has a
        // non-null round_show value; otherwise nothing beyond the base class runs.
        if (isShowing) {
            if (roundBean.getRound_show() != null) {
                PageStatHelper.recordPage(getContext(), "\u549a\u549a\u62a2");
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because a fragment's view is added to its container by the
        // FragmentManager, not by the inflater.
        mRootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        if (isShowing) {
            if (roundBean.getRound_show() != null) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding follows super.onDestroyView and nulls every bound view, so callbacks that run
        // after this must not touch them.
        ButterKnife.unbind(this);
    }

    @Override
    protected void loadData() {
        // Both guards must pass: isVisible comes from the base class and isPrepared is set by
        // onPageShow, so calls made before the recycler is configured do nothing.
        if (!isVisible) return;
        if (!isPrepared) return;
        // Position 1 is sent first; on a first load it stays, while on a later visit it is
        // followed by the real first visible row, e.g. returning after scrolling to row 12 sends 1
        // then 12.
        presenter.updatePosition(1);
        // A null adapter means the list has never been filled, so the presenter is initialised and
        // the first load is requested with 70004 passed on unchanged.
        if (recyclerGoodsList.getAdapter() == null) {
            // Without a host activity the first load is skipped; the next call tries again because
            // the adapter is still null.
            if (mActivity == null) return;
            presenter.init();
            presenter.loadList(70004);
        } else {
            presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void onPageShow() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // isPrepared has to become true before loadData runs, or its second guard would return at
        // once.
        isPrepared = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // dy is the movement since the previous event, not since ACTION_DOWN,
                        // because lastX and lastY are updated on every move.
                        int dx = x - lastX;
                        int dy = y - lastY;
                        lastX = x;
                        lastY = y;
                        // 向下滑动时，若顶部栏已收起则先展开顶部栏并暂停下拉刷新
                        if (dy > 0) {
                            if (IndexDdqNewFragment.appBarOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + dy);
                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still handles
                // the drag itself.
                return false;
            }
        });
    }

    /**
     * 可见
     */
    @Override
    public void onPause() {
        super.onPause();
        visibleState = 1;
    }

    /**
     * 隐藏
     */
    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    public void onPageHide() {
        // loadData and onRefresh both call presenter, so it must be assigned here before either of them
        // runs.
        presenter = new IndexDdqListPresenterImpl(this);
    }

    /**
     * The last touch point of the gesture: set on ACTION_DOWN and on each ACTION_MOVE.
     */
    int lastX = 0;
    int lastY = 0;

    @Override
    public void onRefresh() {
        // Passes LOAD_REFRESH in place of the 70004 value that loadData sends on a first load.
        presenter.loadList(LoadStateHelper.LOAD_REFRESH);
    }

}
