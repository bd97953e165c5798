/*
 * Loads one category's goods into a GoodsListAdapter through a GoodsListLoader. The calls must
 * come in order: initAdapter creates the adapter, and loadData builds the load states and the
 * loader around it and listens to the order view. Only then can requestData run, since it hands
 * the category and sort to the loader. The float button is created when first needed and passed to
 * the loader.
 */
package com.renbenex.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.page.index.home.IndexPageView;
import com.renbenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renbenex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.renbenex.shoppingguide.util.recycler.FloatButtonHelper;
import com.renbenex.shoppingguide.util.recycler.GoodsListLoader;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * One category's goods (home and nine category pages) in the order chosen on the page's order
 * view, with the loading, error and empty layouts and the home float button.
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final IndexPageView view;
    private GoodsListAdapter adapter;
    private FloatButtonHelper floatButton;
    private GoodsListLoader loader;

    public CategoryPresenterImpl(IndexPageView view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
        adapter = new GoodsListAdapter();
        view.getRecyclerView().setAdapter(adapter);
    }

    /** Wires the order view (a choice loads again in that order) and the load states. */
    @Override
    public void loadData() {
        // The view does not expose the empty layout, so it is looked up in the swipe layout's
        // parent.
        View root = (View) view.getSwipeLayout().getParent();
        LoadStateHelper loadState = new LoadStateHelper(view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorLayout(), view.getReloadButton(), root.findViewById(R.id.relative_empty_base),
                new Runnable() {
                    @Override
                    public void run() {
                        requestData(70002);
                    }
                });
        // The loader takes the adapter as it is at this moment, so initAdapter must have run first
        // or the loader receives null.
        loader = new GoodsListLoader(adapter, loadState, floatButton());
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int order) {
                // A new order reloads from scratch as type 70004; requestData reads the new order
                // back from the order view.
                requestData(70004);
            }
        });
    }

    /** Loads the page's category (getPageTag) in the chosen order; 70001 is a pull-to-refresh. */
    @Override
    public void requestData(int loadType) {
        Map<String, String> query = new HashMap<>();
        query.put("cid", view.getPageTag());
        // The order is sent as its number; for example, order 2 becomes sort=2.
        query.put("sort", String.valueOf(view.getOrderByView().getOrder()));
        loader.load(loadType, "home/goods", query);
    }

    /** Takes the shared float button over for this list at the given position. */
    @Override
    public void setPage(int position) {
        floatButton().setPosition(position);
    }

    private FloatButtonHelper floatButton() {
        if (floatButton == null) {
            floatButton = new FloatButtonHelper(view.getRecyclerView(), view.getLayoutManager(), view.getFloatLayout(),
                    view.getFloatNumLayout(), view.getCurrentNumView(), view.getTotalNumView(),
                    view.getToTopLayout());
        }
        return floatButton;
    }
}
