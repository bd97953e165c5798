/*
 * Results screen for one keyword. start puts the keyword in the intent, initView reads it back and
 * wires the list, the load-state views and a GoodsListLoader, and initData makes the first load.
 * Every load, whether first, reload or pull-to-refresh, asks search/goods with the same keyword;
 * only the load type passed to the loader differs.
 */
package com.renbenex.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.ui.activity.base.BaseActivity;
import com.renbenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.renbenex.shoppingguide.util.recycler.GoodsListLoader;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;

import java.util.Collections;

/**
 * 搜索结果: the goods whose title holds the keyword (search/goods), with the loading, empty and
 * error states; a pull reloads them.
 */
public class SearchResultActivity extends BaseActivity {

    public static final String EXTRA_KEYWORD = "keyword";
    /**
     * Load type used here both for the first load and for the reload from the error state.
     */
    private static final int LOAD_FIRST = 70002;

    private SwipeToLoadLayout swipeToLoadLayout;
    private GoodsListLoader loader;
    private String keyword;

    /** Opens the results of the keyword. */
    public static void start(Activity host, String keyword) {
        // The keyword travels as the EXTRA_KEYWORD string extra, the same key that initView reads
        // back.
        host.startActivity(new Intent(host, SearchResultActivity.class).putExtra(EXTRA_KEYWORD, keyword));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read once; the title bar and every later request use this value.
        keyword = intent.getStringExtra(EXTRA_KEYWORD);
        ((TextView) findViewById(R.id.tv_title)).setText(keyword);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        BetterRecyclerView recyclerView = (BetterRecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GoodsListAdapter adapter = new GoodsListAdapter();
        recyclerView.setAdapter(adapter);
        // The runnable handed to LoadStateHelper reruns the first load with the same keyword.
        LoadStateHelper loadState = new LoadStateHelper(swipeToLoadLayout, findViewById(R.id.linear_loading),
                findViewById(R.id.linear_error_reload), findViewById(R.id.btn_error_reload),
                findViewById(R.id.relative_empty_base), new Runnable() {
            @Override
            public void run() {
                load(LOAD_FIRST);
            }
        });
        // null takes the float button helper's place, so this screen has no position counter.
        loader = new GoodsListLoader(adapter, loadState, null);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull sends the refresh load type rather than LOAD_FIRST.
                load(LoadStateHelper.LOAD_REFRESH);
            }
        });
    }

    @Override
    protected void initData() {
        load(LOAD_FIRST);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered, so every click closes the screen.
        finish();
    }

    private void load(int loadType) {
        loader.load(loadType, "search/goods", Collections.singletonMap("keyword", keyword));
    }
}
