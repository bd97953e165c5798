/*
 * Runs the favourites list page. It inflates its layout, has ButterKnife fill the view fields, and
 * creates a CollectPresenterImpl with itself as the CollectView, then hands loading and refreshing
 * to that presenter. The many getters expose the bound views, namely the list, the select-all and
 * invalid-goods bars, and the loading, error and not-logged-in panels, so the presenter holding
 * this CollectView can drive them. initViews needs both the bound views and the presenter, so it
 * must run after the binding in onCreateView and after initPresenter. Each time the page becomes
 * visible while active, it reloads, checks login once per instance, and records a page view.
 */
package com.renbenex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.page.favorite.CollectView;
import com.renbenex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.renbenex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.renbenex.shoppingguide.page.personal.login.UserLoginActivity;
import com.renbenex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renbenex.shoppingguide.util.PageStatHelper;
import com.renbenex.shoppingguide.util.common.LogUtil;
import com.renbenex.shoppingguide.util.common.LoginStateChecker;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;

import common.helper.PageHelper;

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    /**
     * Recreated in createView on every inflation, so it carries no state across view recreations.
     */
    protected PageHelper pageHelper;
    /**
     * These fields are package-visible rather than private because
     * IndexCollectFragment$$ViewBinder assigns them directly; making any of them private would
     * break that binder.
     */
    @Bind(R.id.tv_goods_list_title) TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back) LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage) LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage) TextView tv_collect_manage;

    //失效商品管理区域
    @Bind(R.id.linear_invalid_base) LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx) LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid) CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind) TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1) TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num) TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2) TextView tv_collect_invalid_bracket2;
    //全选商品管理区域
    @Bind(R.id.linear_all_base) LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx) LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all) CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind) TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1) TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num) TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2) TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete) LinearLayout linear_collect_delete;

    @Bind(R.id.swipe_target) RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    //悬浮
    @Bind(R.id.relative_float_btn) RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num) LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current) TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total) TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top) LinearLayout linearFloatBtnToTop;
    //无数据
    @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload) Button btnErrorReload;
    @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;
    //加载中
    @Bind(R.id.linear_loading) LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message) TextView tvLoadingMessage;
    //未登录
    @Bind(R.id.linear_not_login) LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login) TextView btn_to_login;
    /**
     * Built in initPresenter with this fragment as its view. initViews, onVisible and onRefresh
     * all call it without a null check, so they depend on initPresenter having run first.
     */
    private CollectPresenter presenter;
    /**
     * Starts as the placeholder "Title" and becomes 我的收藏 in initViews. onVisible passes the
     * current value to PageStatHelper, so a visibility event before initViews would record
     * "Title".
     */
    private String title = "Title";
    //是否已做过登录检查
    private boolean loginChecked = false;

    /**
     * Stores the tag under the argument key "tag" via setArguments, so it travels with the
     * fragment's arguments, which Android keeps when it recreates the fragment. The no-argument
     * constructor is used because the framework reinstantiates fragments through it.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates fragment_index_collect with attachToRoot false, leaving the container to attach it,
     * and keeps it in the inherited rootView field.
     */
    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        pageHelper = new PageHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens before the view is returned because initViews and every getter read the
        // bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initPresenter() {
        // Passing this as the CollectView lets the presenter reach the page's views through the
        // getters below.
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    protected void initData() {
        // Acts only when both flags are set. initViews sets prepared to true just before calling
        // this, so from that call on the result depends on visible alone.
        if (visible && prepared) {
            try {

                visible = true;

            } catch (Exception e) {
                // Exceptions are logged rather than rethrown, so view setup continues.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initViews() {
        // prepared is set first so the initData call at the end of this method sees the page as
        // ready.
        prepared = true;
        // Pull-to-refresh gestures on the swipe layout arrive at onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        presenter.init();
        // The first load passes the code 70002, which differs from the
        // LoadStateHelper.LOAD_REFRESH used by onVisible and onRefresh.
        presenter.loadData(70002);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (active) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Everything here is skipped unless the inherited active flag is true. Each visible event
        // requests a refresh load, so returning to this page fetches the list again even after
        // initViews has loaded it.
        if (active) {

            presenter.loadData(LoadStateHelper.LOAD_REFRESH);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            // Runs on every visibility but acts only the first time, because of the loginChecked
            // flag.
            checkLogin();
            // Records the page under the current title, which is 我的收藏 once initViews has run.
            PageStatHelper.recordPage(getContext(), title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (active) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears every view field, so any presenter callback arriving after
        // this point gets null from the getters.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A swipe-down refresh uses the same LOAD_REFRESH request as onVisible.
        presenter.loadData(LoadStateHelper.LOAD_REFRESH);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an activity, as Fragment.getActivity
        // does.
        return getActivity();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCollectAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracket1Text() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracket2Text() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1Text() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracket2Text() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View view) {
    }

    //未登录时跳转登录页，只检查一次
    private void checkLogin() {
        // Both branches set the flag, so the check happens once per fragment instance. Example:
        // the first visibility while logged out opens the login screen and sets the flag; later
        // visibility events skip the check whatever the login state is then.
        if (!loginChecked) {
            if (!LoginStateChecker.isLoggedIn(getContext())) {
                // getActivity is dereferenced directly, so this must run while the fragment is
                // attached; onVisible is its only caller.
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }
}
