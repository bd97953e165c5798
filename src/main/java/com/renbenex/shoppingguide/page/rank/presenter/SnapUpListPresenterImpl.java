package com.renbenex.shoppingguide.page.rank.presenter;

import com.google.gson.reflect.TypeToken;
import com.renbenex.shoppingguide.model.NormGoodsBean;
import com.renbenex.shoppingguide.model.PageListBean;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.page.rank.SnapUpListView;
import com.renbenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renbenex.shoppingguide.util.recycler.FloatButtonHelper;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a category's rank list (rank/goods?cid=, best sellers first, each with its rank) into
 * the page's list.
 */
public class SnapUpListPresenterImpl implements SnapUpListPresenter {

    private final SnapUpListView view;
    private GoodsListAdapter adapter;
    private LoadStateHelper loadState;
    private FloatButtonHelper floatButton;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        adapter = new GoodsListAdapter();
        view.getRecyclerView().setAdapter(adapter);
        floatButton = new FloatButtonHelper(view.getRecyclerView(), view.getLayoutManager(), view.getEmptyBaseLayout(),
                view.getFloatNumLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getToTopLayout());
        floatButton.setPosition(0);
        loadState = new LoadStateHelper(view.getSwipeLayout(), view.getLoadingLayout(), view.getErrorReloadLayout(),
                view.getErrorReloadButton(), view.getEmptyBaseView(), new Runnable() {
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
        query.put("cid", String.valueOf(view.getCategoryId()));
        ShopClient.get("rank/goods", query, new TypeToken<PageListBean<NormGoodsBean>>() {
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
    public void setInitialIndex(int position) {
        // The page calls this before initData on its first load.
        if (floatButton != null) {
            floatButton.setPosition(position);
        }
    }
}
