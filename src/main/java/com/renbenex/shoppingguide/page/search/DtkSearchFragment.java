/*
 * Full search screen with hot words, categories, search history and related-word suggestions. Its
 * behaviour lives in DtkSearchPresenterImpl, which reads and updates the bound views through the
 * DtkSearchView getters. initPresenter creates the presenter, onCreateView binds the views, and
 * initViews wires the back button, marks viewPrepared and calls lazyLoad, which runs init and
 * loadData once the page is also user-visible. After that, every onResume asks the presenter to
 * refresh, page statistics run from onStart to onInvisible, and applyKeyword starts a search for a
 * given word.
 */
package com.renbenex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renbenex.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.renbenex.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.renbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.renbenex.shoppingguide.ui.widget.CleanableEditText;
import com.renbenex.shoppingguide.util.system.KeyboardUtil;
import com.xckj.stat.sdk.core.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索界面
 */
public class DtkSearchFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, DtkSearchView {

    private static String logTag = DtkSearchFragment.class.getSimpleName();

    private DtkSearchPresenter presenter;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;// 搜索关键词输入框左侧返回点击区域
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;// 搜索关键词输入框背景
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;// 搜索关键词输入框
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;// 搜索关键词文字背景
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;// 搜索关键词文字
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;// 搜索输入框右侧搜索icon
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;// 相似word提示相关标签
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;// 相似word提示相关标签
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;// 搜索历史父ScrollView
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;// 搜索热词列表
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;// 搜索热词列表 title 文字
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;// 搜索热词列表布局
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;// 搜索分类列表
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;// 搜索分类列表 title 文字
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;// 搜索分类列表布局
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;// 搜索历史列表
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;// 搜索历史列表 title 文字
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;// 搜索历史列表布局
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;// 清空搜索历史线性布局

    /**
     * 创建 BaseFragment
     * @param categoryTag 栏目标识
     * @return 搜索BaseFragment
     */
    public static DtkSearchFragment newInstance(String categoryTag){
        // The tag is stored under category_tag in the arguments; this class never reads it back.
        Bundle bundle = new Bundle();
        bundle.putString("category_tag",categoryTag);
        DtkSearchFragment baseFragment = new DtkSearchFragment();
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    /**
     * Set only after init and loadData have run and never reset here, so that pair runs at most
     * once per fragment instance, even if its views are destroyed and bound again.
     */
    private boolean initialized = false;

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with no initialized check, and it assumes initPresenter has already
        // set presenter.
        presenter.refresh();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistics page only when pageStatStarted is set, pairing with onPageStart in
        // onStart.
        if (pageStatStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // The first call made after both flags are true runs init and then loadData; initialized
        // turns every later call into a no-op.
        if (userVisible && viewPrepared) {
            if(!initialized) {
                presenter.init();
                presenter.loadData();
                initialized = true;
            }
        }
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard for the input, skipped if unbind has already cleared the
                // field, and then finishes the host activity.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.setSoftInput(edtSearchKeyword,0);
                }
                activity.finish();
            }
        });
        viewPrepared = true;// 标记 View 初始化完成
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    /**
     * 获取搜索关键词
     * @return 搜索关键词
     */
    public String getSearchKeyword() {
        // The input text is trimmed, so "  shoes " gives "shoes"; when the field is not bound, the
        // else branch avoids reading it.
        if(edtSearchKeyword!=null)
            return ("" + edtSearchKeyword.getText().toString()).trim();
        else
            return "";
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Gives the presenter the host's launch intent; activity is read without a null check, so this
     * only works while the fragment is attached.
     */
    @Override
    public Intent getHostIntent() {
        return activity.getIntent();
    }

    /**
     * The getters from here on return the bound views for the presenter, and they return null
     * before bind or after unbind.
     */
    @Override
    public CleanableEditText getSearchKeywordEdit() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchKeywordTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordTv() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryList() {
        return linearCategoryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @Bind field through the generated ViewBinder, using the view the base class
        // returned; a missing or mistyped view fails here.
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
    public LinearLayout getHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the statistics page under the class's simple name, and onInvisible ends it.
        StatAgent.onPageStart(logTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Supplies the layout whose IDs the ViewBinder requires; passing false means the root is
        // not attached to container here.
        this.rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    public void applyKeyword(String keyword) {
        // Ignores null or empty keywords. Otherwise it builds a search item with act 1 and the
        // keyword as both name and describe, shows the word in the input and the text view, puts
        // the cursor after it (index 5 for shoes) and calls doSearch. Views and presenter are used
        // unchecked, so call it only while the views are bound.
        if(keyword!=null&&!keyword.equals("") && keyword.length()>0){
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(keyword);
            goods_search_hot_new.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());// 设置光标选择位置(在关键词后面)
            presenter.doSearch(goods_search_hot_new);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
