/*
 * Sets up one category's rank list and loads it. initData joins a GoodsListAdapter, a
 * FloatButtonHelper and a LoadStateHelper in a GoodsListLoader, and loadData then uses that
 * loader, so loadData needs initData to have run first.
 */
package com.renbenex.shoppingguide.page.rank.presenter;

import com.renbenex.shoppingguide.page.rank.SnapUpListView;
import com.renbenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renbenex.shoppingguide.util.recycler.FloatButtonHelper;
import com.renbenex.shoppingguide.util.recycler.GoodsListLoader;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;

import java.util.Collections;

/**
 * Loads a category's rank list (rank/goods?cid=, best sellers first, each with its rank) into
 * the page's list.
 */
public class SnapUpListPresenterImpl implements SnapUpListPresenter {

    private final SnapUpListView view;
    private FloatButtonHelper floatButton;
    private GoodsListLoader loader;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        GoodsListAdapter adapter = new GoodsListAdapter();
        view.getRecyclerView().setAdapter(adapter);
        floatButton = new FloatButtonHelper(view.getRecyclerView(), view.getLayoutManager(), view.getFloatBtnLayout(),
                view.getFloatNumLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getToTopLayout());
        // The float button starts at position 0 before the first goods arrive.
        floatButton.setPosition(0);
        LoadStateHelper loadState = new LoadStateHelper(view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getErrorReloadButton(), view.getEmptyBaseView(), new Runnable() {
            @Override
            public void run() {
                // The runnable given to LoadStateHelper reruns a first load (70004) through the
                // same loadData.
                loadData(70004);
            }
        });
        loader = new GoodsListLoader(adapter, loadState, floatButton);
    }

    @Override
    public void loadData(int loadType) {
        // The int category id is sent as text, so a category of 3 becomes cid=3; every load of
        // this list sends the same cid.
        loader.load(loadType, "rank/goods", Collections.singletonMap("cid", String.valueOf(view.getCategoryId())));
    }

    @Override
    public void setInitialIndex(int position) {
        // The page calls this before initData on its first load.
        if (floatButton != null) {
            floatButton.setPosition(position);
        }
    }
}
