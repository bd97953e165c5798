/*
 * Runs a home screen built from a ViewPager of category pages, a custom tab strip with a fixed
 * first pick tab, search and footprint entries, and a drop-down grid ("today pop") for jumping to
 * a category. findViews inflates the layout and fills static view fields, and onCreateView binds
 * the @Bind fields. setupViews then wires the listeners and has the TodayClassifyPresenter from
 * createPresenter load keywords, categories, the float button and the float ad. Because that state
 * is static, static methods such as selectCurrentTodayPage, handleBackKey, refreshTodayList and
 * the static getters act on the latest created view without an instance. popState tracks whether
 * the grid is open, and toggleTodayPop keeps the grid, the arrow animation and the float button in
 * step with it.
 */
package com.renbenex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.cache.state.CategoryIdStore;
import com.renbenex.shoppingguide.model.db.Today_Classify;
import com.renbenex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;
import com.renbenex.shoppingguide.page.index.home.presenter.TodayClassifyPresenter;
import com.renbenex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renbenex.shoppingguide.ui.widget.DragFloatView;
import com.renbenex.shoppingguide.ui.widget.HackyViewPager;
import com.renbenex.shoppingguide.ui.widget.MyGridView;
import com.renbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.renbenex.shoppingguide.util.PageStatHelper;
import com.renbenex.shoppingguide.util.common.DensityUtil;
import com.renbenex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.b.i;

import java.util.ArrayList;
import java.util.List;

public class IndexHomeFragment extends BaseChildFragment implements IndexHomeView, View.OnClickListener {

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    /**
     * These are static so the static methods below, and other classes through the static getters,
     * can reach them. findViews reassigns them whenever a view is created, so they hold the views
     * of the layout created last.
     */
    private static LinearLayout layoutTodayPop;
    private static LinearLayout linearTitleTodayNew;
    //------------------------------【TabLayout】
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;

    /**
     * These are also filled by findViews; the float button views among them are handed out through
     * the static getters.
     */
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeployPop;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    private static View viewCutLine;
    /**
     * Holds 0 while the pop grid is closed and 1 while it is open. toggleTodayPop sets it,
     * setupViews resets it to 0, and the deploy click chooses show or hide from it.
     */
    private static int popState;
    /**
     * Holds the result of the push-launch check in selectCurrentTodayPage, not whether the pop is
     * on screen. onDestroyView() clears it again.
     */
    public static boolean isTodayPopShown = false;
    /**
     * Public and static so selectCurrentTodayPage can switch pages without an instance; findViews
     * assigns it.
     */
    public static HackyViewPager viewPager;
    /**
     * toggleTodayPop(true) calls reset on rotateAnim, so it must be non-null by then; the deploy
     * click in setupViews loads it just before.
     */
    private static Animation rotateAnim;
    private static Animation popAnim;
    private static Animation layoutDismissAnim;
    private static RelativeLayout relativeFloatBtn;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    /**
     * Assigned in createPresenter. refreshTodayList and setupViews dereference it, so
     * createPresenter must run before either.
     */
    private static TodayClassifyPresenter presenter;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;

    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;


    /**
     * Found inside the tab frame in setupViews; null before that.
     */
    private CustomTabLayout tabLayout;
    private TabVisibilityListener visibilityListener;

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }


    /**
     * 刷新今日列表
     */
    public static void refreshTodayList() {
        // Goes through the static presenter, so it reloads for the fragment whose createPresenter
        // ran last.
        presenter.loadTodayClassify();
    }

    /***
     *
     * 处理推送启动情况
     */
    public static void selectCurrentTodayPage() {
        // Acts only when the pop layout exists and IndexActivity flags a push launch; otherwise it
        // just stores false.
        isTodayPopShown = layoutTodayPop != null && IndexActivity.isPushLauncher;
        if (isTodayPopShown) {
            toggleTodayPop(false);
            String currentPageId;
            int currentPage = 0;
            List<Today_Classify> todayClassifyList = new ArrayList<>();
            todayClassifyList = TodayClassifyPresenter.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());

            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                currentPageId = CategoryIdStore.getCategoryId();
                // Page 0 is the fixed pick tab, so category i sits at pager page i + 1. The loop
                // does not stop at a match, so the last category whose cid string equals the
                // stored id wins. Example: cids 5 and 9 with stored id "9" give page 2, while no
                // match leaves page 0.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (("" + todayClassifyList.get(i).getCid()).equals(currentPageId)) {
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            // The flag is cleared so a second call does not switch pages again for the same
            // launch.
            IndexActivity.isPushLauncher = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * The position is used unchanged as the pager page: the pop grid passes its item position, and
     * the pick tab passes 0.
     */
    private void selectPage(final int position) {
        toggleTodayPop(false);
        viewPager.setCurrentItem(position, true);
    }


    /**
     * Any key other than back is reported as handled. For back, it closes the pop and returns true
     * only if the pop layout is on screen, and otherwise returns false. layoutTodayPop is
     * dereferenced, so findViews must have run.
     */
    public static boolean handleBackKey(final int keyCode, final KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    private void setupTodayPopList() {
        // Called on every opening of the pop, so the presenter re-initializes the grid and its
        // click listener is replaced each time.
        presenter.initTodayPopGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                    final long id) {
                selectPage(position);
                // The float button is hidden after a grid pick as well as when the pop opens.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void openSearch() {
        i.a(activity, "linear_click_index_to_search", "index_to_search");
        // The pop is closed before the search screen opens, so it is not left open on return.
        toggleTodayPop(false);
        presenter.toSearch();
    }

    private void openFootprint() {
        i.a(activity, "linear_click_index_to_foot", "index_to_foot");
        toggleTodayPop(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    public static IndexHomeFragment newInstance(final String tag) {
        final Bundle args = new Bundle();
        args.putString("tag", tag);
        final IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With show true, it starts the 0-to-180 arrow rotation, makes the pop visible, animates the
     * grid in, sets popState to 1 and hides the float button. With show false, it does nothing
     * unless the pop is on screen. In that case it runs the 180-to-360 rotation and the grid
     * dismiss animation, and hides the layout only when that animation ends.
     */
    private static void toggleTodayPop(final boolean show) {
        if (show) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);

            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                layoutDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // This listener hides the chosen-type text as the dismiss starts. When it ends, it
                // makes the close view clickable and hides the whole pop layout.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(final Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(final Animation animation) {
                        viewPopClose.setClickable(true);

                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation) {

                    }
                });
                // popState is set at once, not when the animation ends, so a deploy click during
                // the dismiss animation takes the show branch.
                popState = 0;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }


    @Override
    public void createPresenter() {
        // Stored statically, replacing any presenter from an earlier instance.
        presenter = new TodayClassifyPresenter(this);
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        i.b(IndexHomeFragment.this.getClass()
                .getSimpleName() + "_首页");
        // A visit is recorded each time the page becomes visible, and visibilityListener is
        // notified only if one has been set.
        PageStatHelper.recordPageVisit(getContext(), "首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        //结束页面统计
        if (isPrepared) {
            // Guarded by the base class's isPrepared flag, so an invisible callback before the
            // view is prepared skips this step.
            i.d();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getTodayDeployGrid() {
        // Returns the static grid, i.e. the one from the latest findViews.
        return gridTodayDeployPop;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The base class builds the view first; binding must follow so the @Bind fields are found
        // inside it.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchKeywordView() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void setupViews() {
        // The tab layout is inflated without attaching and then added to the tab frame, after
        // which tab.findViewById can locate the CustomTabLayout.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        int scrollOffset = -DensityUtil.dp2px(28.0);
        tabLayout.setScrollOffset(scrollOffset);

        // These presenter calls need createPresenter to have run already.
        presenter.initSearchKeyword();
        presenter.loadTodayClassify();
        presenter.initFloatButton();
        presenter.loadFloatAd();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // Starts closed, whatever state an earlier instance left in the static field.
        popState = 0;
        // Both the close view and the pop background close the pop on click.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                toggleTodayPop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                toggleTodayPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A fresh 0-to-180 rotation is loaded first, so rotateAnim is non-null when
                // toggleTodayPop resets it.
                rotateAnim =
                        AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                if (popState == 0) {
                    // The grid is re-initialized on every open, then shown.
                    setupTodayPopList();
                    toggleTodayPop(true);

                } else if (popState == 1) {
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        //---------------【精选tab】
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the pick tab, so its label uses color_goods_detail_name_lab while page
                // 0 is selected and color_big_title on any other page.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_goods_detail_name_lab));

                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_big_title));

                }

            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the tab strip back to its start, then goes to page 0.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void findViews(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // rootView is the base-class field. The static views below come from it and replace any
        // from an earlier instance.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        //返回顶部按钮
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Fragment asFragment() {
        return IndexHomeFragment.this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Runs after ButterKnife.unbind nulls the @Bind fields; it resets the stored category id
        // to "-1" and clears isTodayPopShown.
        CategoryIdStore.setCategoryId("-1");
        isTodayPopShown = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * onVisible passes true and onInvisible passes false to any listener that is set.
     */
    public interface TabVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View view) {
        // setupViews registers only the search background and footprint views here, and any other
        // id is ignored.
        switch (view.getId()) {
            case R.id.linear_title_search_bac:
                openSearch();
                break;
            case R.id.linear_title_foot:
                openFootprint();
                break;

        }
    }
}
