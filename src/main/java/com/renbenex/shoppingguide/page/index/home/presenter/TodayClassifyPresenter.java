/*
 * Builds the home tab from server data. loadTodayClassify fetches the categories into the static
 * todayClassifyList, and showPages builds or refreshes a pager whose adapter reads that field on
 * every call. The pages, the titles and the pop grid are therefore all derived from the same list,
 * with the picks page in front. The remaining methods each make one request or set one view: the
 * search hint, the float ad and its close mark, the shared float button's starting state and the
 * search screen. Beyond the view and the static list, the class keeps no state.
 */
package com.renbenex.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app1113396.R;
import com.google.gson.reflect.TypeToken;
import com.renbenex.shoppingguide.model.db.Today_Classify;
import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.page.index.home.HomeCategoryFragment;
import com.renbenex.shoppingguide.page.index.home.HomePickFragment;
import com.renbenex.shoppingguide.page.index.home.IndexHomeFragment;
import com.renbenex.shoppingguide.page.index.home.IndexHomeView;
import com.renbenex.shoppingguide.page.search.SearchActivity;
import com.renbenex.shoppingguide.ui.widget.HackyViewPager;
import com.renbenex.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The home tab's header and pager: the category pages (page 0 is the picks, then one page per
 * category of todayClassifyList), the category pop, the search hint, the float button and the
 * float ad.
 */
public class TodayClassifyPresenter {

    /** The home categories in pager order after the pick page: category i is page i + 1. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    /**
     * Name of page 0, used both for its fragment and for its title.
     */
    private static final String PICK_NAME = "精选";

    private final IndexHomeView view;

    public TodayClassifyPresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * Fetches the categories and shows their pages; the first answer builds the pager, later ones
     * update its pages. A failure shows the error layout, whose reload button loads again.
     */
    public void loadTodayClassify() {
        // The reload listener is set again on every call, so a reload re-runs this whole method.
        final View error = view.getErrorReloadLayout();
        error.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTodayClassify();
            }
        });
        ShopClient.get("home/categories", null, new TypeToken<List<Today_Classify>>() {
        }.getType(), new ShopClient.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data) {
                error.setVisibility(View.GONE);
                // The field is replaced rather than changed in place. Anything still holding the
                // old list keeps the old categories, while the pager adapter, which reads the
                // field, sees the new ones.
                todayClassifyList = data;
                showPages();
                // Runs only after the pages exist, and never after a failure.
                IndexHomeFragment.selectCurrentTodayPage();
            }

            @Override
            public void onFailure(String message) {
                LogUtil.error("home/categories: " + message);
                error.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showPages() {
        HackyViewPager pager = view.getViewPager();
        // A null adapter marks the first answer; later answers keep the adapter and its fragments
        // and only notify it.
        if (pager.getAdapter() == null) {
            pager.setAdapter(new FragmentPagerAdapter(view.asFragment().getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    if (position == 0) {
                        return HomePickFragment.newInstance(PICK_NAME);
                    }
                    // Pages are shifted by one to make room for the picks page; for example, 12
                    // categories give 13 pages, and page 5 shows category 4.
                    Today_Classify classify = todayClassifyList.get(position - 1);
                    return HomeCategoryFragment.newInstance(classify.getName(), classify.getCid());
                }

                @Override
                public int getCount() {
                    return todayClassifyList.size() + 1;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return pageNames().get(position);
                }
            });
            view.getTabLayout().setViewPager(pager);
        } else {
            // The page count and titles are read again from todayClassifyList here.
            pager.getAdapter().notifyDataSetChanged();
            view.getTabLayout().notifyDataSetChanged();
        }
        // The pick page has its own tab (linear_tab_pick) beside the strip.
        view.getTabLayout().getTabAt(0).setVisibility(View.GONE);
    }

    /** The pages' names in pager order. */
    private static List<String> pageNames() {
        // Built fresh on each call from the current list with the picks name first, so index i is
        // page i.
        List<String> names = new ArrayList<>();
        names.add(PICK_NAME);
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        return names;
    }

    /** Fills the pop's grid with the pages' names, so a grid position is a pager page. */
    public void initTodayPopGrid() {
        // The names are taken at this call. Categories that arrive later do not change the grid,
        // and before the first answer the grid holds only the picks name.
        view.getTodayDeployGrid().setAdapter(new ArrayAdapter<String>(view.getHostActivity(),
                R.layout.item_home_pop_grid, pageNames()));
    }

    /** Puts the server's search hint into the search bar. */
    public void initSearchKeyword() {
        ShopClient.get("home/hint", null, new TypeToken<Map<String, String>>() {
        }.getType(), new ShopClient.Callback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                view.getSearchKeywordView().setText(data.get("hint"));
            }

            @Override
            public void onFailure(String message) {
                LogUtil.error("home/hint: " + message);
            }
        });
    }

    /** The shared float button starts hidden, showing its to-top part. */
    public void initFloatButton() {
        // These views are reached through static accessors of IndexHomeFragment, not through the
        // view.
        IndexHomeFragment.getRelativeFloatBtn().setVisibility(View.GONE);
        IndexHomeFragment.getLinearFloatBtnNum().setVisibility(View.GONE);
        IndexHomeFragment.getLinearFloatBtnToTop().setVisibility(View.VISIBLE);
    }

    /** Shows the float ad when the server has one; its close mark hides it. */
    public void loadFloatAd() {
        final View floatView = view.getDragFloatView();
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the view; the next loadFloatAd that returns an image shows it
                // again.
                floatView.setVisibility(View.GONE);
            }
        });
        ShopClient.get("home/float_ad", null, new TypeToken<Map<String, String>>() {
        }.getType(), new ShopClient.Callback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                // TextUtils.isEmpty is true for both a missing and an empty image value, so either
                // one hides the ad.
                boolean hasAd = !TextUtils.isEmpty(data.get("image"));
                view.getFloatImage().setVisibility(hasAd ? View.VISIBLE : View.GONE);
                floatView.setVisibility(hasAd ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                // On failure nothing is hidden or shown, so the ad keeps whatever visibility it
                // had.
                LogUtil.error("home/float_ad: " + message);
            }
        });
    }

    /** Opens the search screen. */
    public void toSearch() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }
}
