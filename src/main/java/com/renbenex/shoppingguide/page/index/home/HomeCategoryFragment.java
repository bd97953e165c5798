/*
 * Shows the goods of one category as a two-column grid inside the home screen's tabs, with
 * pull-to-refresh, a sort selector, and loading and error panels. newInstance stores the category
 * id and name in the arguments, and findViews reads them back. setupViews configures the grid and
 * calls onFirstVisible, which builds the adapter and starts loading through the CategoryPresenter.
 * The presenter reaches this fragment's views, and the floating buttons shared with the home
 * fragment, only through the IndexPageView getters. onVisible and onInvisible report page start
 * and end to two statistics services under the category name.
 */
package com.renbenex.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.renbenex.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.renbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.renbenex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.renbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.renbenex.shoppingguide.util.PageStatHelper;
import com.renbenex.shoppingguide.util.common.LogUtil;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;
import com.renbenex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * One category's goods in a two-column grid. The presenter gets this page's views through
 * IndexPageView, and the home header views come from IndexHomeFragment's static accessors.
 */
public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexPageView {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList; // 商品列表
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView; // 排序类型选择


    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;// 网络错误
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading; // 正在加载



    /**
     * getPageTag hands this value to the presenter as the page tag.
     */
    private String categoryId = "";
    private String categoryName = "";
    private GridLayoutManager gridLayoutManager;
    private CategoryPresenter presenter;

    public static HomeCategoryFragment newInstance(String categoryName, int categoryID) {
        Bundle bundle = new Bundle();
        // The int id is stored as text, and categoryName+"" turns a null name into the string
        // "null", which findViews then accepts as a non-empty name.
        bundle.putString("category_id",categoryID+"");
        bundle.putString("category_name",categoryName+"");
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End events are sent only while pageShown is true, to match the start events sent in
        // onVisible.
        if (pageShown) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(hostActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void onFirstVisible() {
        // setupViews sets viewReady just before calling this, and the call does nothing unless
        // userVisible is also true.
        if (userVisible && viewReady) {
            presenter.setPage(1);
            // A null adapter means this is the first load: the presenter creates the adapter,
            // loads data, and then issues a request with code 70002.
            if (recyclerGoodsList.getAdapter()==null){
                presenter.initAdapter();
                presenter.loadData();
                presenter.requestData(70002);
            }else {
                // When an adapter is already attached, the page set to 1 above is replaced by the
                // grid's first visible position; for example, first visible item 12 gives
                // setPage(12).
                presenter.setPage(gridLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void setupViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans per row; the presenter reads this manager back through getLayoutManager.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10005, 5));
        // 事件监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // This must be set before onFirstVisible, whose guard checks it.
        viewReady = true;
        onFirstVisible();
    }

    @Override
    public void createPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageTag() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public RelativeLayout getFloatLayout() {
        // The floating button views belong to IndexHomeFragment and are fetched statically, so the
        // presenters of the category and pick tabs drive the same views.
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
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLine() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // StatAgent gets the category name prefixed with a fixed label, while StatService and
        // PageStatHelper get the bare name.
        StatAgent.onPageStart("首页列表_"+categoryName);
        StatService.onPageStart(hostActivity.getApplicationContext(), categoryName);
        PageStatHelper.setPageInfo(getContext(), categoryName);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // Each argument replaces its default only when it is non-empty, so a missing or blank
        // value leaves the field as "".
        String temCategoryId = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(temCategoryId)) {
            this.categoryId = temCategoryId;
        }
        String temCategoryName = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(temCategoryName)){
            this.categoryName = temCategoryName;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    // 视图创建完成
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through HomeCategoryFragment$$ViewBinder; until this runs they
        // are null.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so the getters that return them give null after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter for a refresh-type request; the page number is not
        // reset here.
        presenter.requestData(LoadStateHelper.LOAD_REFRESH);
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
