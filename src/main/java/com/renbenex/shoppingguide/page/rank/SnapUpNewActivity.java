/*
 * Hosts the snap-up ranking screen: a title bar, a custom tab strip and a view pager whose tab
 * setup is left to SnapUpActivityPresenter. onCreate copies the pager and float-button views into
 * static fields. Each list fragment then reaches those views through the static getters instead of
 * through its own layout. The back button closes the screen.
 */
package com.renbenex.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.page.rank.presenter.SnapUpActivityPresenter;
import com.renbenex.shoppingguide.page.rank.presenter.SnapUpActivityPresenterImpl;
import com.renbenex.shoppingguide.ui.activity.base.BaseActivity;
import com.renbenex.shoppingguide.ui.widget.HackyViewPager;
import com.renbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.renbenex.shoppingguide.util.PageStatHelper;

public class SnapUpNewActivity extends BaseActivity implements SnapUpActivityView {

    /**
     * 榜单 Title
     **/
    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    /**
     * Tab
     **/
    @Bind(R.id.tab)
    FrameLayout tab;
    // 悬浮按钮
    public static HackyViewPager viewPager;
    /**
     * Static fields hold the views of the most recently created instance and stay set after it is
     * destroyed.
     */
    private static TextView currentNumText, totalNumText;
    private static LinearLayout floatNumLayout, toTopLayout;
    private CustomTabLayout tabLayout;

    private SnapUpActivityPresenter presenter;

    private static RelativeLayout floatBtnLayout;
    // 榜单 title
    private String title = "Title";

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayoutStatic() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumTextStatic() {
        return currentNumText;
    }

    public static TextView getTotalNumTextStatic() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayoutStatic() {
        return toTopLayout;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The tab strip layout is inflated into the tab container so that tabLayout can be found
        // inside it. initTabs then runs after tabLayout has been assigned.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());

        View tabSmartTextTab = inflater.inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false);
        tab.addView(tabSmartTextTab);

        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSizes(15.0F, 15.0F);

        // getStringExtra returns null when the intent has no "intent_title" extra, which replaces
        // the "Title" default.
        title = intent.getStringExtra("intent_title");

        presenter.initTabs();

        // Set onClickListener
        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById returns null for these unless the content view was set during
        // super.onCreate, and null values would reach the fragments through the static getters.
        viewPager = (HackyViewPager) this.findViewById(R.id.viewpager);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view is recorded on every resume, not only on the first show.
        PageStatHelper.trackPage(getApplicationContext(),"榜单");
    }

    /**
     * Close Activity
     */
    public void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks on other views are ignored.
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its SnapUpActivityView and uses it to reach the
        // pager and tab layout.
        presenter = new SnapUpActivityPresenterImpl(this);
    }
}
