/*
 * Shows one round's goods list inside the half-fare screen. newInstance stores the round in the
 * arguments, inflateView reads it back, and a ListPresenter fills the recycler through the
 * HalfFareListView getters. Loading is lazy: initView configures the recycler, marks the fragment
 * prepared and calls lazyLoad. lazyLoad starts the first load only when the page is visible and no
 * adapter exists yet. Pull-to-refresh reloads through the presenter. The floating counter and
 * back-to-top views come from static fields on HalfFareNewActivity.
 */
package com.renbenex.shoppingguide.page.halffare;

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
import com.renbenex.shoppingguide.model.RushBuyRoundBean;
import com.renbenex.shoppingguide.page.mrbj.presenter.ListPresenter;
import com.renbenex.shoppingguide.page.mrbj.presenter.ListPresenterImpl;
import com.renbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.renbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.renbenex.shoppingguide.util.PageStatHelper;
import com.renbenex.shoppingguide.util.common.LogUtil;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;
import com.renbenex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.page.PageStat;

/**
 * 每日半价 商品列表
 */
public class HalfFareNewGoodsListFragment extends BaseFragment implements HalfFareListView,
        OnRefreshListener, OnItemClickListener {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /* 商品列表基础轮次信息*/
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    /* 商品列表滚动布局*/
    private LinearLayoutManager layoutManager;


    /**
     * Static and shared by every instance: onShow sets 1 and onHidden sets 0, so it reflects
     * whichever page changed visibility last, not necessarily this one.
     */
    public static int pageVisible=0;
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

    //无数据
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private ListPresenter presenter;

    private int count = 0;

    /**
     * The round travels as a Serializable argument under rushRound, so it survives the fragment
     * being recreated from its arguments.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean roundBean) {

        Bundle args = new Bundle();
        args.putSerializable("rushRound", roundBean);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHidden() {
        super.onHidden();
        pageVisible=0;
    }

    @Override
    public void onShow() {
        super.onShow();
        pageVisible=1;
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        // The page name joins the class's simple name, an underscore and the round, so each tab's
        // list is tracked under its own name.
        PageStat.onPageStart(getClass().getSimpleName() + "_" + roundBean.getRound());
        PageStatHelper.onPageStart(this.getContext(), "每日半价");

    }

    @Override
    protected void onPageEnd() {
        super.onPageEnd();
        // The end is recorded only when the base fragment's statEnabled is set.
        if (statEnabled){
            PageStat.onPageEnd();
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        // isVisible and isPrepared come from BaseFragment; needing both means a call before
        // initView, or while the page is hidden, does nothing.
        if (isVisible && isPrepared) {
            // 设置数据
            if (recyclerGoodsList != null && isPrepared) {
                // Resets the presenter's position to 1 first; when a list already exists, the else
                // branch overwrites it with the first visible row.
                presenter.setCurrentPosition(1);
                // No adapter means this page has not loaded yet, so it loads now; otherwise the
                // existing list is kept and only the position is updated.
                if (recyclerGoodsList.getAdapter() == null) {
                    if (getActivity() != null) {
                        presenter.init();
                        // The first load passes 70004 as its load state, while onRefresh passes
                        // LoadStateHelper.LOAD_REFRESH.
                        presenter.loadData(70004);
                    }
                } else {
                    // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when no
                    // rows are laid out.
                    presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        // Requires creation through newInstance: without arguments, getArguments returns null and
        // this line throws.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("rushRound");
    }

    @Override
    public void initPresenter() {
        presenter = new ListPresenterImpl(this);
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));
        // Set before lazyLoad so that call's isPrepared check passes once the recycler is
        // configured.
        isPrepared = true;
        lazyLoad();
        // 设置下拉刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields against the view returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onRefresh() {
           // Refresh uses the same presenter loader as the first load, with the refresh state
           // instead of 70004.
           presenter.loadData(LoadStateHelper.LOAD_REFRESH);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why lazyLoad null-checks recyclerGoodsList.
        ButterKnife.unbind(this);
    }


    @Override
    public Activity getActivity() {
        // Returns the base fragment's mActivity field, so lazyLoad's null check tests that field.
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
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
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Delegates to the activity's static field, so it is null before
        // HalfFareNewActivity.initView has run or after that screen's onDestroy clears it.
        return HalfFareNewActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return HalfFareNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return HalfFareNewActivity.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return HalfFareNewActivity.getTotalNumView();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return HalfFareNewActivity.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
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
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
