package com.renbenex.shoppingguide.page.index.nine.presenter;

import com.renbenex.shoppingguide.page.index.nine.NineNewView;

public class NineNewPresenter implements NinePresenter {

    private final NineNewView view;

    public NineNewPresenter(NineNewView view) {
        this.view = view;
    }

    @Override
    public void loadData(int loadType) {
    }

    @Override
    public void refresh() {
    }
}
