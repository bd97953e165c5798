/*
 * Declares what a presenter can reach on its screen: the error layout, progress bar, reload
 * button, host Activity, refresh container and web view, so it can drive them through this
 * interface.
 */
package com.renbenex.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface IndexEditorView {

    LinearLayout getErrorReloadLayout();

    ProgressBar getProgressBar();

    Button getReloadButton();

    /**
     * 获取Activity
     */
    Activity getHostActivity();

    /**
     * 获取下拉容器
     */
    SwipeToLoadLayout getSwipeLayout();
    AdvancedWebView getWebView();

}
