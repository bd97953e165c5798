package com.renbenex.shoppingguide.page.search;

import android.os.Bundle;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.ui.activity.base.BaseActivity;

/**
 * 搜索: hosts the search pages.
 */
public class SearchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
