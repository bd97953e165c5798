/*
 * Loads the nine page in two chained requests: loadData starts the load state and fetches
 * nine/nav, and only on success does loadCategories fetch nine/categories. Both results are stored
 * together only when the second request succeeds. The navigation grid and the category pager are
 * then built on the first answer or notified on later ones, and the load state ends. The adapters
 * read the navigation and categories fields on every call, so storing the fields before the show
 * calls is enough to update the screen.
 */
package com.renbenex.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.google.gson.reflect.TypeToken;
import com.renbenex.shoppingguide.model.db.Today_Classify;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.page.halffare.HalfFareNewActivity;
import com.renbenex.shoppingguide.page.index.home.HomeCategoryFragment;
import com.renbenex.shoppingguide.page.index.nine.NineNewView;
import com.renbenex.shoppingguide.page.rank.SnapUpNewActivity;
import com.renbenex.shoppingguide.util.common.LogUtil;
import com.renbenex.shoppingguide.util.recycler.LoadStateHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The nine page: its top navigation (daily half price, rank) and a category page per nine
 * category under the tabs.
 */
public class NineNewPresenter implements NinePresenter {

    private final NineNewView view;
    private LoadStateHelper loadState;
    /**
     * Replaced whole after both requests succeed; the NavigationAdapter reads it for the count,
     * the titles and the clicks.
     */
    private List<Map<String, String>> navigation = new ArrayList<>();
    /**
     * Replaced whole together with navigation; the pager adapter reads it for the pages and
     * titles.
     */
    private List<Today_Classify> categories = new ArrayList<>();

    public NineNewPresenter(NineNewView view) {
        this.view = view;
    }

    /** Loads the navigation, then the categories; both show together, a failure of either shows the error layout. */
    @Override
    public void loadData(int loadType) {
        // The helper is made on the first call and kept, so its reload, which loads with type
        // 70002, stays the same across refreshes.
        if (loadState == null) {
            loadState = new LoadStateHelper(view.getSwipeToLoadLayout(), view.getLoadingLayout(),
                    view.getErrorReloadLayout(), view.getErrorReloadButton(), null, new Runnable() {
                @Override
                public void run() {
                    loadData(70002);
                }
            });
        }
        loadState.start(loadType);
        ShopClient.get("nine/nav", null, new TypeToken<List<Map<String, String>>>() {
        }.getType(), new ShopClient.Callback<List<Map<String, String>>>() {
            @Override
            public void onSuccess(List<Map<String, String>> data) {
                // The navigation is held in this closure, not in the field, until the categories
                // also arrive.
                loadCategories(data);
            }

            @Override
            public void onFailure(String message) {
                LogUtil.error("nine/nav: " + message);
                loadState.fail();
            }
        });
    }

    private void loadCategories(final List<Map<String, String>> nav) {
        ShopClient.get("nine/categories", null, new TypeToken<List<Today_Classify>>() {
        }.getType(), new ShopClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data) {
                // Both fields change only here, so a failure in either request leaves the last
                // shown grid and pages as they were.
                navigation = nav;
                categories = data;
                showNavigation();
                showPages();
                // Always reported as not empty, even when there are no categories.
                loadState.done(false);
            }

            @Override
            public void onFailure(String message) {
                LogUtil.error("nine/categories: " + message);
                loadState.fail();
            }
        });
    }

    @Override
    public void refresh() {
        // A refresh is an ordinary loadData call with the helper's refresh type.
        loadData(LoadStateHelper.LOAD_REFRESH);
    }

    private void showNavigation() {
        RecyclerView recycler = view.getNavigationRecycler();
        if (recycler.getAdapter() == null) {
            // Four entries to a row; the layout manager is set only once, together with the
            // adapter.
            recycler.setLayoutManager(new GridLayoutManager(view.getCurrentActivity(), 4));
            recycler.setAdapter(new NavigationAdapter());
        } else {
            recycler.getAdapter().notifyDataSetChanged();
        }
    }

    /** The first answer builds the pager; later ones update its pages and tabs. */
    private void showPages() {
        ViewPager pager = view.getViewPager();
        if (pager.getAdapter() == null) {
            pager.setAdapter(new FragmentPagerAdapter(view.getPageFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    Today_Classify classify = categories.get(position);
                    return HomeCategoryFragment.newInstance(classify.getName(), classify.getCid());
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
            view.getTabLayout().setViewPager(pager);
        } else {
            pager.getAdapter().notifyDataSetChanged();
            view.getTabLayout().notifyDataSetChanged();
        }
    }

    /** Opens the entry's screen ("half_fare" or "rank") with its title. */
    private void open(Map<String, String> entry) {
        Activity activity = view.getCurrentActivity();
        // Only a target of exactly "rank" opens the rank screen; any other value, or none, opens
        // the half-price screen.
        Class<?> screen = "rank".equals(entry.get("target")) ? SnapUpNewActivity.class : HalfFareNewActivity.class;
        Intent intent = new Intent(activity, screen);
        // The entry's title travels as the intent_title extra; a missing title puts null there.
        intent.putExtra("intent_title", entry.get("title"));
        activity.startActivity(intent);
    }

    private class NavigationAdapter extends RecyclerView.Adapter<NavigationHolder> {

        @Override
        public NavigationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflated item's root is used as the TextView itself, so item_nine_navigation
            // must have a TextView at its root.
            return new NavigationHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_nine_navigation, parent, false));
        }

        @Override
        public void onBindViewHolder(NavigationHolder holder, final int position) {
            ((TextView) holder.itemView).setText(navigation.get(position).get("title"));
            // The click reads the navigation field when the row is tapped, at the position this
            // row was bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(navigation.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the current navigation field, so an empty answer leaves an empty grid.
            return navigation.size();
        }
    }

    /**
     * Holds no view references; binding works on itemView directly.
     */
    private static class NavigationHolder extends RecyclerView.ViewHolder {
        NavigationHolder(View itemView) {
            super(itemView);
        }
    }
}
