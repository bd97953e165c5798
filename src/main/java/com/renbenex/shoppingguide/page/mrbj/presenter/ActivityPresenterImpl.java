/*
 * Fetches the half-price rounds from half/rounds and turns them into pager pages: one
 * HalfFareNewGoodsListFragment per round, with the round's round_show text as its tab title. The
 * loading layout is shown and the tab strip hidden before the request. Success swaps the two,
 * while failure hides only the loading layout.
 */
package com.renbenex.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.renbenex.shoppingguide.model.RushBuyRoundBean;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.page.halffare.HalfFareActivityView;
import com.renbenex.shoppingguide.page.halffare.HalfFareNewGoodsListFragment;
import com.renbenex.shoppingguide.util.common.LogUtil;

import java.util.List;

/**
 * Loads the half price rounds (half/rounds) into the activity's tabs and pager; the loading
 * layout shows while they load and the tab strip once they are there.
 */
public class ActivityPresenterImpl implements ActivityPresenter {

    private final HalfFareActivityView view;

    public ActivityPresenterImpl(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The tab strip stays hidden until pages exist, so no empty tabs show while loading.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getTabBackLayout().setVisibility(View.GONE);
        ShopClient.get("half/rounds", null, new TypeToken<List<RushBuyRoundBean>>() {
        }.getType(), new ShopClient.Callback<List<RushBuyRoundBean>>() {
            @Override
            public void onSuccess(final List<RushBuyRoundBean> rounds) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // FragmentPagerAdapter asks for a fragment only when the fragment manager
                        // holds none for that position, so each round's list is built once per
                        // page.
                        return HalfFareNewGoodsListFragment.newInstance(rounds.get(position));
                    }

                    @Override
                    public int getCount() {
                        return rounds.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return rounds.get(position).getRound_show();
                    }
                });
                // The strip is bound after the adapter is set and only then shown; an empty rounds
                // list still yields a shown strip with no tabs.
                view.getTabLayout().setViewPager(view.getViewPager());
                view.getTabBackLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String message) {
                // On failure the tab strip stays hidden and only the log records why.
                view.getLoadingLayout().setVisibility(View.GONE);
                LogUtil.error("half/rounds: " + message);
            }
        });
    }
}
