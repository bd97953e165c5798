/*
 * Base for the app's screens that runs a fixed start-up sequence around getLayoutId and four init
 * hooks, and acts as a click listener with an empty default onClick.
 */
package com.renbenex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the screens: onCreate sets the layout of getLayoutId(), binds the views and keeps the
 * launch intent; once the subclass's own onCreate has run too, initPresenter, initView,
 * initListener and initData run in that order.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        intent = getIntent();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate comes after onStart and any onRestoreInstanceState, so the init hooks see
        // bound views, the stored intent and restored state.
        initPresenter();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Empty, so subclasses can pass this as a listener and override it only when they handle
     * clicks.
     */
    @Override
    public void onClick(View v) {
    }
}
