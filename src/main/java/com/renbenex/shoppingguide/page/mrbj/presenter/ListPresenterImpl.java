/*
 * Sets up one round's goods list and then loads it. init builds the adapter, the float button
 * helper and a load-state helper and joins them in a GoodsListLoader. loadData uses that loader,
 * so it must run after init.
 */
package com.renbenex.shoppingguide.page.mrbj.presenter;

import com.renbenex.shoppingguide.page.halffare.HalfFareListView;
import com.renbenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renbenex.shoppingguide.util.recycler.FloatButtonHelper;
import com.renbenex.shoppingguide.util.recycler.GoodsListLoader;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;

import java.util.Collections;

/**
 * Loads a half price round's goods (half/goods?round=) into the page's list.
 */
public class ListPresenterImpl implements ListPresenter {

    private final HalfFareListView view;
    private FloatButtonHelper floatButton;
    private GoodsListLoader loader;

    public ListPresenterImpl(HalfFareListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        GoodsListAdapter adapter = new GoodsListAdapter();
        view.getRecyclerView().setAdapter(adapter);
        floatButton = new FloatButtonHelper(view.getRecyclerView(), view.getLayoutManager(), view.getFloatBtnLayout(),
                view.getFloatNumLayout(), view.getCurrentNumView(), view.getTotalNumView(), view.getToTopLayout());
        // The float button starts at position 0 before any goods have loaded.
        floatButton.setPosition(0);
        LoadStateHelper loadState = new LoadStateHelper(view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorLayout(), view.getReloadButton(), view.getEmptyLayout(), new Runnable() {
            @Override
            public void run() {
                // The runnable handed to LoadStateHelper reruns a first load (70004) rather than a
                // refresh.
                loadData(70004);
            }
        });
        loader = new GoodsListLoader(adapter, loadState, floatButton);
    }

    @Override
    public void loadData(int loadType) {
        // Every load sends the round bean's round value as the round parameter, so all loads of
        // this list ask for the same round.
        loader.load(loadType, "half/goods", Collections.singletonMap("round", view.getRoundBean().getRound()));
    }

    @Override
    public void setCurrentPosition(int position) {
        // The page calls this before init on its first load.
        if (floatButton != null) {
            floatButton.setPosition(position);
        }
    }
}
