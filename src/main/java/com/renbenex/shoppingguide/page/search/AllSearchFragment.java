/*
 * Search header screen that also watches the clipboard. On start, and on the resume that follows,
 * it compares the clipboard text with the last keyword SearchCache holds; new text brings up a
 * confirm dialog whose positive button passes the keyword to the presenter. AllSearchPresenter,
 * created in initPresenter, drives the views through the AllSearchView getters, and lazyLoad calls
 * its init once userVisible and viewPrepared are both true. ButterKnife fills the views in
 * onCreateView and clears them in onDestroyView. Page statistics run from onStart to onInvisible.
 */
package com.renbenex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.data.local.SearchCache;
import com.renbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renbenex.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.renbenex.shoppingguide.page.search.presenter.SearchPresenter;
import com.renbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.renbenex.shoppingguide.ui.widget.CleanableEditText;
import com.renbenex.shoppingguide.ui.widget.dialog.CommonDialog;
import com.renbenex.shoppingguide.util.system.ClipboardUtil;
import com.renbenex.shoppingguide.util.system.KeyboardUtil;
import com.xckj.stat.sdk.core.StatAgent;

public class AllSearchFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, AllSearchView {

    private static String logTag = AllSearchFragment.class.getSimpleName();

    private SearchPresenter presenter;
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;// 搜索输入框右侧搜索icon

    /**
     * True only after onStart and before the next onInvisible, so onResume repeats the clipboard
     * check only inside that window.
     */
    private boolean clipboardCheckPending = false;

    // 检查剪贴板
    private void checkClipboard(){
        String oldKey;
        String newKey;
        oldKey = SearchCache.getLastClipboardKeyword();
        newKey = ClipboardUtil.getClipboardText();
        // Offers the clipboard text only when it is non-null, non-empty and differs from the
        // stored keyword, then stores it so the same text is not offered twice. With shoes stored,
        // clipboard shoes does nothing; clipboard bags shows the dialog and stores bags.
        if(!oldKey.equals(newKey)&&newKey!=null && !newKey.equals("")){
            showSearchConfirmDialog(newKey);
            SearchCache.setLastClipboardKeyword(newKey);
        }
    }

    /**
     * 创建 BaseFragment
     * @param categoryTag 栏目标识
     * @return 搜索BaseFragment
     */
    public static AllSearchFragment newInstance(String categoryTag){
        // The tag goes into the arguments under category_tag; nothing in this class reads it back.
        Bundle bundle = new Bundle();
        bundle.putString("category_tag",categoryTag);
        AllSearchFragment baseFragment = new AllSearchFragment();
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    /**
     * 显示搜索确认dialog
     */
    private void showSearchConfirmDialog(final String keyword) {
        // The dialog needs the host activity, so nothing is shown when activity is null, yet
        // checkClipboard still stores the keyword in that case.
        if(activity!=null){
            String keyword_all = "" + keyword + "";
            SpannableString s = new SpannableString(keyword_all);
            // 设置关键词字串颜色
            s.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, keyword_all.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置取消和确定按钮
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(activity);
            builder.setMessage(s);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Builds the same search item as applyKeyword (act 1, with the keyword as both
                    // name and describe) but hands it to confirmSearch instead of doSearch, and
                    // does nothing if no presenter exists yet.
                    Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
                    goods_search_hot_new.setAct(1);
                    goods_search_hot_new.setName(keyword);
                    goods_search_hot_new.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.confirmSearch(goods_search_hot_new);
                    }
                }
            });
            // Cancel only closes the dialog; the keyword stays stored, so the same clipboard text
            // will not prompt again.
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the resume right after onStart this runs the check a second time. If SearchCache
        // returns the key onStart just stored, the keys match and no second dialog appears.
        if(clipboardCheckPending)
            checkClipboard();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (pageStatStarted) {
            StatAgent.onPageEnd();
        }
        // Clearing the flag stops later resumes from checking until onStart runs again.
        clipboardCheckPending=false;
    }

    @Override
    protected void lazyLoad() {
        // Whichever call comes after both flags are true reaches init. There is no once-only guard
        // here, so each call with both flags true calls init again.
        if (userVisible && viewPrepared) {
            presenter.init();
        }
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard for the input before finishing the host activity; the call is
                // skipped if unbind has already cleared the field.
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
        presenter = new AllSearchPresenter(this);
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

    /**
     * These getters hand the bound views to the presenter through AllSearchView, and each one
     * returns null before bind or after unbind.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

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
        return linearRightIconSearchAll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @Bind field through the generated ViewBinder, using the view the base class
        // returned; a missing or mistyped view fails at this call.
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
    public void onStart() {
        super.onStart();
        // Checks once here, then sets the flag so the following onResume may check again.
        checkClipboard();
        clipboardCheckPending=true;
        StatAgent.onPageStart(logTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    public void applyKeyword(String keyword) {
        // Ignores null or empty keywords. Otherwise it fills the input and the text view, puts the
        // cursor after the last character (index 5 for shoes) and starts the search. Views and
        // presenter are used without checks, so call it only while the views are bound.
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
        // Runs the ViewBinder's unbind, which nulls every bound field.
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
