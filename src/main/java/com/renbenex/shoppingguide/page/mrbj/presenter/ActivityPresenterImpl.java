package com.renbenex.shoppingguide.page.mrbj.presenter;

import com.renbenex.shoppingguide.page.halffare.HalfFareActivityView;

public class ActivityPresenterImpl implements ActivityPresenter {

    private final HalfFareActivityView view;

    public ActivityPresenterImpl(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }
}
