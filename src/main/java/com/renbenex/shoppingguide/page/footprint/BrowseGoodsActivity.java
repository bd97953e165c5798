/*
 * Lists the logged-in user's footprints from user/footprints. initView builds the list, a
 * LoadStateHelper over the loading, error and empty views, and a GoodsListLoader over both.
 * initData then loads through the loader or, when logged out, finishes the load state right away.
 */
package com.renbenex.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.ui.activity.base.BaseActivity;
import com.renbenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renbenex.shoppingguide.util.common.LoginStateChecker;
import com.renbenex.shoppingguide.util.recycler.GoodsListLoader;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;

import java.util.Collections;

/**
 * 足迹: the goods the logged-in user has looked at.
 */
public class BrowseGoodsActivity extends BaseActivity {

    private LoadStateHelper states;
    private GoodsListLoader loader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("足迹");
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        GoodsListAdapter adapter = new GoodsListAdapter();
        recycler.setAdapter(adapter);
        // There is no pull layout here, so null is passed. The reload button calls initData again,
        // which repeats the login check.
        states = new LoadStateHelper(null, findViewById(R.id.linear_loading), findViewById(R.id.linear_error_reload),
                findViewById(R.id.btn_error_reload), findViewById(R.id.relative_empty_base), new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                });
        // The loader fills the adapter and reports to the same LoadStateHelper.
        loader = new GoodsListLoader(adapter, states, null);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // When logged out, the load state gets true, the same flag CollectPresenterImpl passes for
        // an empty list, and no request is made.
        if (!LoginStateChecker.isLoggedIn(this)) {
            states.done(true);
            return;
        }
        // singletonMap gives a one-entry query, so the request is user/footprints?user_name=… for
        // the stored name.
        loader.load(70002, "user/footprints",
                Collections.singletonMap("user_name", LoginStateChecker.getUserName(this)));
    }

    @Override
    public void onClick(View v) {
        // This class registers only the back area as a click target, so every click here closes
        // the page.
        finish();
    }
}
