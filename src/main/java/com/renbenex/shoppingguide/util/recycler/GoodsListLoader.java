/*
 * Runs one load of a paged goods list: load puts the page's state into loading and sends the
 * request, and the callback fills the adapter, passes the total to the float button if there is
 * one, then sets the empty or error state. The same instance serves every load of its page, so
 * each answer replaces the adapter's goods.
 */
package com.renbenex.shoppingguide.util.recycler;

import com.google.gson.reflect.TypeToken;
import com.renbenex.shoppingguide.model.NormGoodsBean;
import com.renbenex.shoppingguide.model.PageListBean;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renbenex.shoppingguide.util.common.LogUtil;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Loads a paged goods list of the server into a list page: the goods into its adapter, the
 * count into its float button (where it has one) and the answer into its load states.
 */
public class GoodsListLoader implements ShopClient.Callback<PageListBean<NormGoodsBean>> {

    /**
     * A TypeToken keeps the generic type PageListBean<NormGoodsBean> at runtime, which a plain
     * class literal would lose.
     */
    private static final Type GOODS_PAGE = new TypeToken<PageListBean<NormGoodsBean>>() {
    }.getType();

    private final GoodsListAdapter adapter;
    private final LoadStateHelper loadState;
    private final FloatButtonHelper floatButton;

    public GoodsListLoader(GoodsListAdapter adapter, LoadStateHelper loadState, FloatButtonHelper floatButton) {
        this.adapter = adapter;
        this.loadState = loadState;
        this.floatButton = floatButton;
    }

    public void load(int loadType, String path, Map<String, String> query) {
        // The state is set before the request, so a refresh (LOAD_REFRESH) keeps the loading
        // layout hidden.
        loadState.start(loadType);
        ShopClient.get(path, query, GOODS_PAGE, this);
    }

    @Override
    public void onSuccess(PageListBean<NormGoodsBean> data) {
        adapter.setGoods(data.getList());
        if (floatButton != null) {
            floatButton.setTotal(data.getTotal());
        }
        // The empty state comes from the adapter's item count after setGoods, not from the page's
        // total.
        loadState.done(adapter.getItemCount() == 0);
    }

    @Override
    public void onFailure(String message) {
        LogUtil.error(message);
        // The message is only logged; the page shows the error layout, whose reload button starts
        // a new load.
        loadState.fail();
    }
}
