/*
 * Fetches the flash-sale rounds and turns them into pager pages. The constructor builds a
 * LoadStateHelper from the header view's loading and error layouts, and its reload runs loadData
 * again. loadData marks the start and requests ddq/rounds. On success it ends the load state,
 * shows or hides the rounds bar and hands the list to showRounds. showRounds sets a fresh pager
 * adapter, jumps to the current round and binds the indicator.
 */
package com.renbenex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.renbenex.shoppingguide.model.RushBuyRoundBean;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.page.index.ddq.IndexDdqHeaderView;
import com.renbenex.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.renbenex.shoppingguide.ui.widget.HackyViewPager;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;

import java.util.List;

/**
 * The flash-sale rounds (ddq/rounds): one page a round, opened on the current round. The header
 * view's getEmptyLayout is the rounds bar.
 */
public class DdqPresenterImpl implements DdqPresenter {

    private final IndexDdqHeaderView view;
    private final LoadStateHelper states;

    public DdqPresenterImpl(IndexDdqHeaderView view) {
        this.view = view;
        states = new LoadStateHelper(null, view.getLoadingLayout(), view.getErrorLayout(), view.getReloadButton(),
                null, new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
    }

    @Override
    public void loadData() {
        states.start(70004);
        ShopClient.get("ddq/rounds", null, new TypeToken<List<RushBuyRoundBean>>() {
        }.getType(), new ShopClient.Callback<List<RushBuyRoundBean>>() {
            @Override
            public void onSuccess(List<RushBuyRoundBean> rounds) {
                // Always reported as not empty; an empty answer is handled instead by hiding the
                // rounds bar on the next line.
                states.done(false);
                view.getEmptyLayout().setVisibility(rounds.isEmpty() ? View.GONE : View.VISIBLE);
                showRounds(rounds);
            }

            @Override
            public void onFailure(String message) {
                states.fail();
            }
        });
    }

    /**
     * One page a round (titled round and status), opened on the current round; the indicator
     * follows the pager.
     */
    private void showRounds(final List<RushBuyRoundBean> rounds) {
        HackyViewPager pager = view.getViewPager();
        pager.setAdapter(new FragmentPagerAdapter(view.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return rounds.get(position).getRound_show() + "\n" + rounds.get(position).getStatus();
            }
        });
        // Every round flagged is_current == 1 moves the pager, so if several are flagged the last
        // one wins; with none flagged, no jump is made.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getIs_current() == 1) {
                pager.setCurrentItem(i, false);
            }
        }
        // The indicator is bound last, once the pager already has its adapter and current page.
        view.getIndicatorView().setViewPager(pager);
    }
}
