/*
 * Drives the editor web view. init must run before the first loadData so that the progress, finish
 * and error callbacks are in place. loadData opens the editor page's server URL, and refresh
 * reloads whatever page the web view shows now. The error layout's button hides that layout and
 * calls loadData again.
 */
package com.renbenex.shoppingguide.page.index.editor.presenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renbenex.shoppingguide.network.ShopClient;
import com.renbenex.shoppingguide.page.index.editor.IndexEditorView;

/**
 * 小编说: shows the server's editor page in the web view, with its progress, pull to refresh and
 * the error layout's reload.
 */
public class IndexEditorPresenterImpl implements IndexEditorPresenter {

    private final IndexEditorView view;

    public IndexEditorPresenterImpl(IndexEditorView view) {
        this.view = view;
    }

    /**
     * Sets the web view's clients: progress into the progress bar (hidden when done), a finished
     * page ends the refresh indicator, a failed load shows the error layout, whose button loads
     * again.
     */
    @Override
    public void init() {
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Stops the pull indicator whether the page came from loadData, refresh or a
                // tapped link.
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // The error layout is shown only here; only the reload button hides it again, and
                // refresh leaves it as it is.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                ProgressBar progressBar = view.getProgressBar();
                progressBar.setProgress(newProgress);
                // The bar shows below 100 and hides at 100; for example, 40 shows the bar at 40
                // and 100 hides it.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                loadData();
            }
        });
    }

    /** Loads the editor page from the server. */
    @Override
    public void loadData() {
        view.getWebView().loadUrl(ShopClient.url("editor/page"));
    }

    /** A pull reloads the page shown. */
    @Override
    public void refresh() {
        // reload repeats the current page, which after a tapped link may no longer be the editor
        // page.
        view.getWebView().reload();
    }
}
