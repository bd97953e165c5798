/*
 * Fragment for one index page that builds its layout, shares some views through static fields, and
 * hands its bound views to a DdqPresenterImpl through the IndexDdqHeaderView getters. Calls must
 * come in this order: createContentView inflates rootView and fills the statics. Next, initData
 * registers the app bar listener, marks the page prepared and calls loadData. The presenter then
 * loads only when the page is visible, prepared and the pager has no adapter yet. Page show and
 * hide events feed three statistics calls. onDestroyView unbinds the annotated fields and clears
 * the statics only when they still belong to this instance.
 */
package com.renbenex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.page.index.ddq.presenter.DdqPresenter;
import com.renbenex.shoppingguide.page.index.ddq.presenter.DdqPresenterImpl;
import com.renbenex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renbenex.shoppingguide.ui.widget.HackyViewPager;
import com.renbenex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.renbenex.shoppingguide.util.common.LogUtil;
import com.renbenex.shoppingguide.util.PageStatHelper;
import com.xckj.stat.sdk.b.i;

/**
 * 首页-咚咚抢
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqHeaderView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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
     * Set in initPresenter; if it is still null when loadData reaches it, the exception is caught
     * and only logged.
     */
    private DdqPresenter presenter;
    /**
     * Static fields are reassigned by every createContentView call, so the static getters return
     * views from the most recently created instance. onDestroyView() lets them go with that
     * instance's view.
     */
    private static RelativeLayout floatBtn;
    private static LinearLayout floatBtnNum;
    private static LinearLayout floatToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the latest vertical offset from the listener in initData, for example -120 after the
     * app bar collapses by 120 pixels, and 0 when it is fully expanded.
     */
    public static int appBarOffset = 0;

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    /**
     * Returns true for every key code except back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode,KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is stored under the key "tag" in the arguments bundle, which Android restores when
     * it re-creates the fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment indexDdqNewFragment = new IndexDdqNewFragment();
        indexDdqNewFragment.setArguments(bundle);
        return indexDdqNewFragment;
    }

    /**
     * This getter and the ones below serve the presenter; each returns null before binding or
     * after onDestroyView.
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        presenter = new DdqPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        // Both flags must be true. A page that becomes visible before initData has run returns
        // here and is loaded later, when initData calls this method again.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        try {
            // An adapter on the pager marks data as already loaded, so the page is not loaded
            // again each time it becomes visible.
            if (viewpager != null && viewpager.getAdapter() == null) {
                //尚未加载过数据时才加载
                presenter.loadData();
            }
        } catch (Exception e) {
            // Every exception, a null presenter included, is logged and swallowed, so a failed
            // load leaves the page as it was.
            LogUtil.log("IndexFragments-error-->" + e.toString());
        }
    }

    /**
     * Fragment页面展示
     */
    @Override
    protected void onPageShow(){
        // Starts the page timing in both statistics services and records a page show event.
        super.onPageShow();
        /** 页面统计 **/
        StatService.onPageStart(getActivity(), "咚咚抢");
        /** 统计 SDK-页面 **/
        i.b(getClass().getSimpleName() + "_" + "咚咚抢");
        PageStatHelper.trackPageShow(getContext(),"咚咚抢");
    }

    /**
     * Fragment页面隐藏
     */
    @Override
    protected void onPageHide(){
        super.onPageHide();
        // Page end is sent only after a show, so every onPageEnd matches an earlier onPageStart.
        if (isPageShown) {
            /** 页面统计 **/
            StatService.onPageEnd(getActivity(), "咚咚抢");
            /** 统计 SDK-页面 **/
            i.d();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Only delegates to the base class, which creates the view for this fragment.
        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

        // appBarLayout is the static set in createContentView, so this must run after that method,
        // or it will throw.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });

        // The flag is set before the call so that the guard in loadData lets the first load
        // through.
        isPrepared = true;
        loadData();
    }

    /**
     * 加载页面资源文件
     *
     * @param inflater           布局加载器
     * @param container          容器
     * @param savedInstanceState 状态
     */
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the base class receives this tree through
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // These views are looked up by hand, not via @Bind, so onDestroyView() clears them itself.
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the annotated fields through the generated binder's unbind.
        ButterKnife.unbind(this);
        // The static views are cleared only while they are still this page's own.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            floatBtn = null;
            floatBtnNum = null;
            floatToTopLayout = null;
            floatBtnNumCurrent = null;
            floatBtnNumTotal = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Child fragment manager, so any fragments the presenter puts in the pager are nested
        // under this fragment's lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }
}
