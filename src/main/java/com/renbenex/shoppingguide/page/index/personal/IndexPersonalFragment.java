/*
 * Shows the personal tab, with user info, order shortcuts, common function rows, a share entry and
 * two alternative version update rows. Widgets are bound by ButterKnife in onCreateView and
 * unbound in onDestroyView. The presenter reaches them through the IndexPersonalView getters, and
 * taps are forwarded to it as integer codes or through dedicated handler calls. setListeners marks
 * the page prepared and then tries loadDataIfReady, which loads only when the fragment is also
 * visible. Each time the tab becomes visible after its view exists, it refreshes through the
 * presenter, records page statistics and may open the login screen once.
 */
package com.renbenex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.renbenex.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.renbenex.shoppingguide.page.personal.login.UserLoginActivity;
import com.renbenex.shoppingguide.page.personal.setting.UserSettingActivity;
import com.renbenex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renbenex.shoppingguide.ui.widget.NotifyingScrollView;
import com.renbenex.shoppingguide.util.PageStatHelper;
import com.renbenex.shoppingguide.util.TitleScrollHelper;
import com.renbenex.shoppingguide.util.common.LogUtil;
import com.renbenex.shoppingguide.util.common.LoginStateChecker;
import com.xckj.stat.sdk.b.i;

/**
 * 页面名称：个人中心主页
 */

public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener,IndexPersonalView {

    @Bind(R.id.linear_personal_title_base)                                       //标题整体布局
            LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)                                       //设置
            LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
            NotifyingScrollView scrollPersonal;
    /*UserInfo*/
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;                                            //头像(游客、登录)
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;                                         //登录、注册(仅游客)
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;                                              //昵称(登录)
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;                                   //已省金额整体区域(登录)
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;                                       //已省金额数值(登录)
    /*我的订单*/
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;

    /*常用功能*/
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;                                       //收藏(20005)
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;                                             //足迹(20006)
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;                                       //意见(20007)
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;                                          //客服(20008)
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;                                           //帮助(20010)
    /*推广分享*/
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;                                            //分享
    /*常用功能*/
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;                                        //版本更新-不提示
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;                                           //版本号-不提示
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;                                     //版本号提示语-不提示
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;                                           //版本名称-不提示
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;                               //提示语-不提示
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;                                        //版本更新-提示
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;                                           //版本号-提示
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;                                     //版本号提示语-提示
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;                                           //版本号-提示
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;                               //版本号提示语-提示
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;                                        //后台下载状态展示区域-提示-新
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;                             //后台下载状态-提示-新

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;                                          //关于我们

    /**
     * Set in createPresenter. setListeners, loadDataIfReady, onVisible and onClick all call it
     * without a null check, so it must be created before any of them run.
     */
    private IndexPersonalPresenter presenter;                                    //Presenter对象

    /**
     * Once true, this flag never goes back to false on this instance, so the login check acts only
     * on the first visible pass.
     */
    private boolean loginRedirected = false;                                       //标记-是否跳转登录Activity

    /**
     * 设置标题滑动监听
     */
    private void initScrollListener() {
        // Registered once from setListeners. The listener reads linear_personal_title_base on
        // every scroll, so it depends on the bound fields staying set while scrolling happens.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Passes both the new and the previous vertical offsets, along with the title
                // layout. For example, a scroll from 0 to 120 calls the helper with y 120 and oldY
                // 0.
                TitleScrollHelper.updateTitleOnScroll(getContext(), y, oldY, linear_personal_title_base);
            }
        });

    }

    /**
     * 是否跳转到登录Activity
     */
    private void redirectToLoginIfNeeded() {
        // The flag is set on both branches. A user who is logged in at the first check, or who
        // leaves the login screen without logging in, is not sent there again while this fragment
        // instance exists.
        if (!loginRedirected) {
            if (!LoginStateChecker.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginRedirected = true;
            } else {
                loginRedirected = true;
            }
        }
    }

    /**
     * 跳转到个人设置页面
     */
    private void openSettingActivity() {
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 判断是否为back键
     *
     * @param keyCode 键码
     * @param event   事件
     * @return true表示不为back键，否则相反
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for KEYCODE_BACK and true for every other key code; event is not
        // read.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        else
            return true;
    }

    /**
     * The tag is stored under the key "tag" in the arguments bundle. It is set before the fragment
     * is attached, so it is available again when the fragment is recreated.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewCreated) {
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public void createPresenter() {
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    protected void loadDataIfReady() {
        // Both flags must be true. isPrepared is set at the end of setListeners, and
        // isFragmentVisible comes from the base class, so the call from setListeners does nothing
        // until the page is also visible.
        if (isFragmentVisible && isPrepared) {
            try {
                presenter.loadData();
                isFragmentVisible = true;
            } catch (Exception e) {
                // A failure in presenter.loadData is only logged here, so the page keeps whatever
                // the presenter's initView set up.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Skipped before the view is created, so the refresh, the statistics and the login check
        // all wait until the bound widgets exist.
        if (isViewCreated) {
            presenter.refreshOnVisible();
            LogUtil.info("IndexPersonalFragment-onVisible->");
            // Uses the same page name string as onPageEnd in onInvisible; keep the two equal when
            // changing either one.
            StatService.onPageStart(getActivity(), "我的页面");
            // The name passed is the class's simple name plus a fixed suffix, for example
            // IndexPersonalFragment_我的页面.
            i.b(getClass().getSimpleName() + "_我的页面");
            redirectToLoginIfNeeded();
            PageStatHelper.recordPageVisit(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Follows the same view-created guard as onVisible. An exception from either end-of-page
        // statistics call is logged at info level and does not stop the visibility change.
        if (isViewCreated) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                i.d();
            } catch (Exception e) {
                LogUtil.info("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        // Returns null once the fragment is detached, so the presenter gets no host activity at
        // that point.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds against the view returned by the base class, so every @Bind id is
        // resolved here, and a missing one fails view creation.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the layout is stored in rootView without being added to
        // container; the fragment framework adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    protected void setListeners() {
        // Every view registered here has a matching case in onClick. A new clickable row needs
        // both a registration here and a case there.
        linear_personal_to_setting.setOnClickListener(this);
        //我的订单
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        //常用功能
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        //推广分享
        linearPersonalShare.setOnClickListener(this);
        //底部
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        // The order matters. The presenter prepares the widgets first, the scroll listener is
        // added next, and only then is isPrepared set and loading tried, so data loads at once if
        // the page is already visible.
        presenter.initView();
        initScrollListener();
        isPrepared = true;
        loadDataIfReady();
    }

    /**
     * The getters below hand bound widgets straight to the presenter. After onDestroyView they
     * return null.
     */
    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getAppUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public void onClick(View v) {
        // Function rows pass a code to handleFunctionClick, and the order shortcuts pass one to
        // handleTradeClick; for example, tapping linear_personal_help sends 20010. The settings
        // row opens its activity directly without the presenter, and the share row and both update
        // rows have their own handlers.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                /*跳转到个人设置*/
                openSettingActivity();
                break;
            case R.id.linear_personal_favorite:
                presenter.handleFunctionClick(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.handleFunctionClick(20006);
                break;
            case R.id.linear_personal_suggestion:
                presenter.handleFunctionClick(20007);
                break;
            case R.id.linear_personal_service:
                presenter.handleFunctionClick(20008);
                break;
            case R.id.linear_personal_help:
                presenter.handleFunctionClick(20010);
                break;
            case R.id.linear_personal_share:
                presenter.handleShareClick();
                break;
            case R.id.linear_personal_update_old:
                presenter.handleUpdateOldClick();
                break;
            case R.id.linear_personal_update_pro:
                /*在线更新*/
                presenter.handleUpdateProClick();
                break;
            // About us goes through the same function handler as the rows above, using code 20009.
            case R.id.linear_personal_about_us:
                presenter.handleFunctionClick(20009);
                break;
            case R.id.linear_to_my_order:
                presenter.handleTradeClick(30002);
                break;
            // The cart shortcut sends 30001, while the order shortcut above sends 30002.
            case R.id.linear_to_my_car:
                presenter.handleTradeClick(30001);
                break;
            // Clicks from views that have no case here are ignored.
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super. It nulls every bound field, so any later presenter call through the
        // view getters receives null.
        ButterKnife.unbind(this);
    }
}
