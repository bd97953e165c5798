package com.renbenex.shoppingguide.page.index.home.presenter;

import com.renbenex.shoppingguide.model.db.Today_Classify;
import com.renbenex.shoppingguide.page.index.home.IndexHomeView;

import java.util.ArrayList;
import java.util.List;

public class TodayClassifyPresenter {

    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexHomeView view;

    public TodayClassifyPresenter(IndexHomeView view) {
        this.view = view;
    }

    public void loadTodayClassify() {
    }

    public void initTodayPopGrid() {
    }

    public void initSearchKeyword() {
    }

    public void initFloatButton() {
    }

    public void loadFloatAd() {
    }

    public void toSearch() {
    }
}
