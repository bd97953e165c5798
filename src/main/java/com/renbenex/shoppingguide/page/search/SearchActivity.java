/*
 * Search screen with two tabs over one pager: the shop search page at position 0 and the whole-web
 * search page at position 1. Each page is built with its own tab title, taken from string
 * resources.
 */
package com.renbenex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.ui.activity.base.BaseActivity;
import com.renbenex.shoppingguide.ui.widget.HackyViewPager;
import com.renbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 搜索: hosts the search pages, the shop's own search (DtkSearchFragment) and the search of the
 * whole web (AllSearchFragment), as two tabs of a pager.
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
        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.viewpager_search);
        // The titles array fixes both the page count, 2, and the order of the tabs; it is final so
        // the adapter below can read it.
        final String[] titles = {getString(R.string.search_tab_dtk), getString(R.string.search_tab_all)};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the shop search; every other position, which here means only 1, is
                // the whole-web search.
                return position == 0 ? DtkSearchFragment.newInstance(titles[0])
                        : AllSearchFragment.newInstance(titles[1]);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((CustomTabLayout) findViewById(R.id.tab_search)).setViewPager(viewPager);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
