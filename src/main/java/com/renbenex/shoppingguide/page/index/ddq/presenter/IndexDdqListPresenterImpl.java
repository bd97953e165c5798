/*
 * Loads and shows the goods of one flash-sale round. init must run first, because it attaches the
 * DdqGoodsAdapter and creates the LoadStateHelper that loadList uses; that helper's reload calls
 * loadList(70004). loadList queries ddq/list with the round taken from the view. It then fills the
 * adapter, gives the float button the total and tells the helper whether the list came back empty.
 * The float button is built on first use, by either a successful load or updatePosition.
 */
package com.renbenex.shoppingguide.page.index.ddq.presenter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.page.index.ddq.IndexDdqListView;
import com.renbenex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.renbenex.shoppingguide.util.recycler.FloatButtonHelper;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The goods of one flash-sale round (ddq/list?round=): load states of the page and the parent's
 * float button.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqListView view;
    private final DdqGoodsAdapter adapter = new DdqGoodsAdapter();
    /**
     * Null until init runs, so calling loadList before init would fail here.
     */
    private LoadStateHelper states;
    private FloatButtonHelper floatButton;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    /**
     * Sets the list's adapter and the load states; the reload button loads the round again.
     */
    @Override
    public void init() {
        view.getRecyclerView().setAdapter(adapter);
        states = new LoadStateHelper(view.getSwipeLayout(), view.getLoadingLayout(), view.getErrorReloadLayout(),
                view.getReloadButton(), view.getEmptyBaseLayout(), new Runnable() {
                    @Override
                    public void run() {
                        loadList(70004);
                    }
                });
    }

    /**
     * Loads the round's goods: 70004 is the first load, 70001 a pull-to-refresh.
     */
    @Override
    public void loadList(int loadType) {
        // The load type only reaches the helper; the request itself is the same for every type.
        states.start(loadType);
        Map<String, String> query = new HashMap<>();
        query.put("round", view.getRushBuyRound().getRound());
        ShopClient.get("ddq/list", query, DdqNewDataBean.class, new ShopClient.Callback<DdqNewDataBean>() {
            @Override
            public void onSuccess(DdqNewDataBean data) {
                adapter.setGoods(data.getList());
                // The total is the count of goods in this answer; for example, 12 goods give a
                // total of 12, shown against the current position.
                floatButton().setTotal(data.getList().size());
                states.done(data.getList().isEmpty());
            }

            @Override
            public void onFailure(String message) {
                states.fail();
            }
        });
    }

    /**
     * Takes the parent's float button over for this round's list and shows the position.
     */
    @Override
    public void updatePosition(int position) {
        floatButton().setPosition(position);
    }

    /** The parent's float button, with its number part (current / total) and its to-top part. */
    private FloatButtonHelper floatButton() {
        // Built once and kept; every later call returns the same helper.
        if (floatButton == null) {
            LinearLayout number = view.getFloatNumLayout();
            floatButton = new FloatButtonHelper(view.getRecyclerView(), view.getLayoutManager(), view.getFloatBtnLayout(),
                    number, (TextView) number.findViewById(R.id.tv_float_btn_num_current),
                    (TextView) number.findViewById(R.id.tv_float_btn_num_total), view.getToTopLayout());
        }
        return floatButton;
    }
}
