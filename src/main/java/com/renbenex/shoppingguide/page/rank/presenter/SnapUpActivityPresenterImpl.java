/*
 * Fetches the rank categories from rank/categories and builds one SnapUpListFragment page per
 * category, passing the category's cid and using its name as the tab title. No loading layout or
 * tab strip visibility is changed here, so while the request runs the screen shows whatever the
 * layout starts with.
 */
package com.renbenex.shoppingguide.page.rank.presenter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.renbenex.shoppingguide.model.db.Today_Classify;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.page.rank.SnapUpActivityView;
import com.renbenex.shoppingguide.page.rank.SnapUpListFragment;
import com.renbenex.shoppingguide.util.common.LogUtil;

import java.util.List;

/**
 * Loads the rank categories (rank/categories) into the activity's tabs and pager.
 */
public class SnapUpActivityPresenterImpl implements SnapUpActivityPresenter {

    private final SnapUpActivityView view;

    public SnapUpActivityPresenterImpl(SnapUpActivityView view) {
        this.view = view;
    }

    @Override
    public void initTabs() {
        ShopClient.get("rank/categories", null, new TypeToken<List<Today_Classify>>() {
        }.getType(), new ShopClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(final List<Today_Classify> categories) {
                view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // Only the cid reaches each page; the fragment is created only when the
                        // fragment manager has none yet for that position.
                        return SnapUpListFragment.newInstance(categories.get(position).getCid());
                    }

                    @Override
                    public int getCount() {
                        return categories.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return categories.get(position).getName();
                    }
                });
                // The tab strip is bound once the adapter is in place; an empty category list
                // gives a pager with no pages.
                view.getTabLayout().setViewPager(view.getViewPager());
            }

            @Override
            public void onFailure(String message) {
                // On failure the pager keeps no adapter and the error goes only to the log.
                LogUtil.error("rank/categories: " + message);
            }
        });
    }
}
