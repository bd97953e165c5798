package com.renbenex.shoppingguide.page.index.personal.presenter;

import com.renbenex.shoppingguide.page.index.personal.IndexPersonalView;

public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private final IndexPersonalView view;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshOnVisible() {
    }

    @Override
    public void handleFunctionClick(int functionCode) {
    }

    @Override
    public void handleTradeClick(int tradeCode) {
    }

    @Override
    public void handleShareClick() {
    }

    @Override
    public void handleUpdateOldClick() {
    }

    @Override
    public void handleUpdateProClick() {
    }
}
