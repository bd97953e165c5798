/*
 * Ties the favorites page's views to the server. loadData checks login, then fetches
 * user/favorites for the stored user name and fills the adapter and both counts. The manage
 * toggle, the two select boxes and delete all act on the adapter's goods and checked ids. A
 * successful delete calls loadData again, so the list and counts always come from the server. init
 * must run before loadData because loadData uses loadState.
 */
package com.renbenex.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1113396.R;
import com.google.gson.reflect.TypeToken;
import com.renbenex.shoppingguide.model.NormGoodsBean;
import com.renbenex.shoppingguide.model.PageListBean;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.page.favorite.CollectView;
import com.renbenex.shoppingguide.page.personal.login.UserLoginActivity;
import com.renbenex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renbenex.shoppingguide.util.common.LoginStateChecker;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives the favorites page: the logged-in user's favorites with the all and invalid counts,
 * the manage mode (check boxes, select all, select the expired ones, delete) and the
 * not-logged-in layout.
 */
public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;
    /**
     * This adapter holds both the goods and which ones are checked. The select boxes and delete
     * read their state from it.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private LoadStateHelper loadState;
    /**
     * Whether manage mode is on. This also decides the next state of the manage toggle.
     */
    private boolean managing;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerView().setAdapter(adapter);
        // No empty view is given here, and the reload button retries with 70002, the first-load
        // type.
        loadState = new LoadStateHelper(view.getSwipeToLoadLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getErrorReloadButton(), null, new Runnable() {
            @Override
            public void run() {
                loadData(70002);
            }
        });
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManaging(!managing);
            }
        });
        // The two boxes are wired as each other's other, so checking one clears the other.
        bindSelect(view.getAllCbxLayout(), view.getCollectAllCheckBox(), view.getInvalidCheckBox(), false);
        bindSelect(view.getInvalidCbxLayout(), view.getInvalidCheckBox(), view.getCollectAllCheckBox(), true);
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        // The login button lives inside the not-logged-in layout, so it is looked up from there.
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = view.getHostActivity();
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        Activity activity = view.getHostActivity();
        boolean loggedIn = LoginStateChecker.isLoggedIn(activity);
        // Exactly one of the not-logged-in layout and the list is shown, and the manage toggle is
        // shown only with the list.
        show(view.getNotLoginLayout(), !loggedIn);
        show(view.getSwipeToLoadLayout(), loggedIn);
        show(view.getCollectManageLayout(), loggedIn);
        if (!loggedIn) {
            // Logging out leaves manage mode and clears the checks, and no request is made.
            setManaging(false);
            show(view.getLoadingLayout(), false);
            show(view.getErrorReloadLayout(), false);
            return;
        }
        // loadType passes through unchanged, for example 70001 for a refresh or 70002 for a first
        // load or reload.
        loadState.start(loadType);
        Map<String, String> query = new HashMap<>();
        query.put("user_name", LoginStateChecker.getUserName(activity));
        ShopClient.get("user/favorites", query, new TypeToken<PageListBean<NormGoodsBean>>() {
        }.getType(), new ShopClient.Callback<PageListBean<NormGoodsBean>>() {
            @Override
            public void onSuccess(PageListBean<NormGoodsBean> data) {
                // The boxes are unchecked after the new goods are set, so any clear that
                // unchecking triggers acts on the new list.
                adapter.setGoods(data.getList());
                view.getCollectAllCheckBox().setChecked(false);
                view.getInvalidCheckBox().setChecked(false);
                // The all count is the server's total over all pages, not the number of loaded
                // items.
                view.getAllNumText().setText(String.valueOf(data.getTotal()));
                // The invalid count comes from the loaded goods only. For three loaded goods with
                // invalid 1, 0 and 1, it shows 2.
                view.getInvalidNumText().setText(String.valueOf(invalidGoods().size()));
                loadState.done(adapter.getItemCount() == 0);
            }

            @Override
            public void onFailure(String message) {
                loadState.fail();
            }
        });
    }

    /** Manage mode shows the select and delete areas and each item's check box; 完成 leaves it. */
    private void setManaging(boolean managing) {
        this.managing = managing;
        view.getCollectManageText().setText(managing ? "完成" : "管理");
        show(view.getAllBaseLayout(), managing);
        show(view.getInvalidBaseLayout(), managing);
        show(view.getCollectDeleteLayout(), managing);
        // Unchecking both boxes fires their listeners, which clear the adapter's checks whenever a
        // box was checked, so no checks survive a mode switch.
        view.getCollectAllCheckBox().setChecked(false);
        view.getInvalidCheckBox().setChecked(false);
        adapter.setChecking(managing);
    }

    /**
     * A click on the area toggles its box; a checked box checks all goods (or only the expired
     * ones) and unchecks the other box, an unchecked one clears the checks.
     */
    private void bindSelect(View area, final CheckBox box, final CheckBox other, final boolean invalidOnly) {
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.toggle();
            }
        });
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other box first fires its listener with false, which clears all
                // checks. Then the line below checks this box's goods, so the final state is this
                // box's selection.
                if (isChecked) {
                    other.setChecked(false);
                }
                // When the box is unchecked, an empty list is passed, which clears the checks.
                // When invalidOnly is set, only goods with invalid 1 are passed; otherwise all
                // adapter goods are.
                adapter.check(!isChecked ? new ArrayList<NormGoodsBean>()
                        : invalidOnly ? invalidGoods() : adapter.getGoods());
            }
        });
    }

    /**
     * Builds a new list on each call, keeping the adapter's order.
     */
    private List<NormGoodsBean> invalidGoods() {
        List<NormGoodsBean> list = new ArrayList<>();
        for (NormGoodsBean bean : adapter.getGoods()) {
            if (bean.getInvalid() == 1) {
                list.add(bean);
            }
        }
        return list;
    }

    /** Removes the checked favorites on the server, then loads the list again. */
    private void delete() {
        // With nothing checked, no request is sent.
        if (adapter.getCheckedIds().isEmpty()) {
            return;
        }
        Map<String, String> form = new HashMap<>();
        form.put("user_name", LoginStateChecker.getUserName(view.getHostActivity()));
        // The ids are sent comma-joined, for example ids "12,15" when those two are checked.
        form.put("ids", TextUtils.join(",", adapter.getCheckedIds()));
        ShopClient.post("user/favorites/delete", form, new TypeToken<Map<String, String>>() {
        }.getType(), new ShopClient.Callback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                // Reloading refreshes the list and both counts from the server instead of removing
                // the items locally.
                loadData(70002);
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(view.getHostActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void show(View v, boolean shown) {
        v.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
