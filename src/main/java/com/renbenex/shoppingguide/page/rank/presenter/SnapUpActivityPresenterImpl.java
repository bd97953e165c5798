package com.renbenex.shoppingguide.page.rank.presenter;

import com.renbenex.shoppingguide.page.rank.SnapUpActivityView;

public class SnapUpActivityPresenterImpl implements SnapUpActivityPresenter {

    private final SnapUpActivityView view;

    public SnapUpActivityPresenterImpl(SnapUpActivityView view) {
        this.view = view;
    }

    @Override
    public void initTabs() {
    }
}
