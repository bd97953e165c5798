package com.renbenex.shoppingguide.page.mrbj.presenter;

import com.google.gson.reflect.TypeToken;
import com.renbenex.shoppingguide.model.NormGoodsBean;
import com.renbenex.shoppingguide.model.PageListBean;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.page.halffare.HalfFareListView;
import com.renbenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renbenex.shoppingguide.util.recycler.FloatButtonHelper;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a half price round's goods (half/goods?round=) into the page's list.
 */
public class ListPresenterImpl implements ListPresenter {

    private final HalfFareListView view;
    private GoodsListAdapter adapter;
    private LoadStateHelper loadState;
    private FloatButtonHelper floatButton;

    public ListPresenterImpl(HalfFareListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        adapter = new GoodsListAdapter();
        view.getRecyclerView().setAdapter(adapter);
        floatButton = new FloatButtonHelper(view.getRecyclerView(), view.getLayoutManager(), view.getFloatBtnLayout(),
                view.getFloatNumLayout(), view.getCurrentNumView(), view.getTotalNumView(), view.getToTopLayout());
        floatButton.setPosition(0);
        loadState = new LoadStateHelper(view.getSwipeLayout(), view.getLoadingLayout(), view.getErrorLayout(),
                view.getReloadButton(), view.getEmptyLayout(), new Runnable() {
            @Override
            public void run() {
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        loadState.start(loadType);
        Map<String, String> query = new HashMap<>();
        query.put("round", view.getRoundBean().getRound());
        ShopClient.get("half/goods", query, new TypeToken<PageListBean<NormGoodsBean>>() {
        }.getType(), new ShopClient.Callback<PageListBean<NormGoodsBean>>() {
            @Override
            public void onSuccess(PageListBean<NormGoodsBean> data) {
                adapter.setGoods(data.getList());
                floatButton.setTotal(data.getTotal());
                loadState.done(data.getList().isEmpty());
            }

            @Override
            public void onFailure(String message) {
                loadState.fail();
            }
        });
    }

    @Override
    public void setCurrentPosition(int position) {
        // The page calls this before init on its first load.
        if (floatButton != null) {
            floatButton.setPosition(position);
        }
    }
}
