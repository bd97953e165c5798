/*
 * Loads the home picks into a GoodsListAdapter. The first loadData also creates the adapter and a
 * LoadStateHelper that has no loading or empty layout, with the error layout found beside the
 * swipe layout. Every call then starts the helper and requests home/picks. On success it fills the
 * adapter, gives the float button the row count and reports whether the list is empty. The float
 * button is built once, on the first success or the first setPage.
 */
package com.renbenex.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.page.index.home.IndexListView;
import com.renbenex.shoppingguide.page.index.home.bean.HomePickGoods;
import com.renbenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renbenex.shoppingguide.util.common.LogUtil;
import com.renbenex.shoppingguide.util.recycler.FloatButtonHelper;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;

/**
 * The home picks in the pick page's two-column grid, with the home float button.
 */
public class PickPresenterImpl implements PickPresenter {

    private final IndexListView view;
    private GoodsListAdapter adapter;
    private LoadStateHelper loadState;
    private FloatButtonHelper floatButton;

    public PickPresenterImpl(IndexListView view) {
        this.view = view;
    }

    /** Loads the picks (first load and pull-to-refresh); a failure shows the page's error layout. */
    @Override
    public void loadData() {
        // The adapter doubles as the first-call flag, so the setup below runs only once however
        // often loadData is called.
        if (adapter == null) {
            adapter = new GoodsListAdapter();
            view.getRecyclerView().setAdapter(adapter);
            View root = (View) view.getSwipeLayout().getParent();
            loadState = new LoadStateHelper(view.getSwipeLayout(), null,
                    root.findViewById(R.id.linear_error_reload), root.findViewById(R.id.btn_error_reload), null,
                    new Runnable() {
                        @Override
                        public void run() {
                            loadData();
                        }
                    });
        }
        // Every call, whether a first load or a pull, is reported as type 70002.
        loadState.start(70002);
        ShopClient.get("home/picks", null, HomePickGoods.class, new ShopClient.Callback<HomePickGoods>() {
            @Override
            public void onSuccess(HomePickGoods data) {
                adapter.setGoods(data.getList());
                // Counted after setGoods so the total is the number of rows actually shown; for
                // example, 20 picks give a total of 20.
                floatButton().setTotal(adapter.getItemCount());
                loadState.done(adapter.getItemCount() == 0);
            }

            @Override
            public void onFailure(String message) {
                LogUtil.error("home/picks: " + message);
                loadState.fail();
            }
        });
    }

    /** Takes the shared float button over for the picks at the given position. */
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
