/*
 * Hosts the half-fare tab screen. It inflates a custom tab strip into the bound tab container and
 * stores the floating-button views in static fields that the list fragments read. It then sets the
 * title from the intent and hands setup to an ActivityPresenter, which reads the views back
 * through the HalfFareActivityView getters. initView dereferences the bound fields and the
 * presenter, so it relies on ButterKnife binding and initPresenter having run first.
 */
package com.renbenex.shoppingguide.page.halffare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.page.mrbj.presenter.ActivityPresenter;
import com.renbenex.shoppingguide.page.mrbj.presenter.ActivityPresenterImpl;
import com.renbenex.shoppingguide.ui.activity.base.BaseActivity;
import com.renbenex.shoppingguide.ui.widget.HackyViewPager;
import com.renbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.renbenex.shoppingguide.util.PageStatHelper;

/**
 * 每日5折
 */
public class HalfFareNewActivity extends BaseActivity implements HalfFareActivityView{

    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Not bound: initView sets it after inflating the custom tab layout, and it is null until
     * then.
     */
    CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Placeholder only; initView always overwrites it from the intent.
     */
    private String title = "Title";
    private ActivityPresenter presenter;
    /**
     * Static so each HalfFareNewGoodsListFragment can reach the floating button views through the
     * getters below. They stay null until initView has run, and each later initView replaces them;
     * onDestroy lets them go.
     */
    private static RelativeLayout floatBtnLayout;


    private static LinearLayout floatNumLayout;
    private static TextView currentNumView;
    private static TextView totalNumView;
    private static LinearLayout toTopLayout;

    /**
     * Returns whatever the most recent initView stored, or null before any initView has run or
     * once that screen is destroyed.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumView() {
        return currentNumView;
    }

    public static TextView getTotalNumView() {
        return totalNumView;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {
        presenter = new ActivityPresenterImpl(this);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // getStringExtra returns null when intent_title is missing, and setText then shows empty
        // text.
        title = intent.getStringExtra("intent_title");
        // Inflated with attachToRoot false and then added explicitly, so the tab layout becomes a
        // child of indicatorBase.
        indicatorBase.addView(LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_half_fare, indicatorBase, false));
        // Searched inside indicatorBase, since the tab strip exists only in the layout just
        // inflated; the cast fails if that id belongs to another view type.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);

        tabLayout.setTabTextSize(17.0F, 20.0F);

        tabLayout.setScrollOffset(35);//设置滚动偏移量
        //浮动按钮
        currentNumView = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumView = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        // These are found in the activity layout, not in a fragment's, so every list fragment
        // shares this one set of controls.
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

        tvTitle.setText(title);
        // The activity handles the click itself; onClick dispatches on the view id.
        linearLeftBack.setOnClickListener(this);
        // Called last so the presenter finds the tab layout, title and floating views already in
        // place.
        presenter.init();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    public void goBack() {
        // Finishing leads to onDestroy, which may clear the shared static views.
        finish();
    }
    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackLayout(){
        return relativeTabBac;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields are null until this call returns.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static views are cleared only while they are still this screen's own.
        if (floatBtnLayout == findViewById(R.id.relative_float_btn)) {
            // Example: screen A runs initView, then screen B does, so the fields hold B's views;
            // when A is destroyed, its own relative_float_btn differs from the field, so this
            // branch is skipped and B keeps its views.
            floatBtnLayout = null;
            floatNumLayout = null;
            currentNumView = null;
            totalNumView = null;
            toTopLayout = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning to the screen is counted again.
        PageStatHelper.onPageStart(getApplicationContext(), "每日半价");
    }
}
