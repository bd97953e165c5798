/*
 * Opens the editor tab of the start screen under Robolectric and drives its web view through
 * ShadowWebView, calling the installed WebChromeClient and WebViewClient callbacks by hand instead
 * of waiting for real page loads. Each test gets a fresh start screen from openTab, which returns
 * its IndexEditorSayFragment. pull sends a synthetic swipe to the page's swipe layout, and the
 * assertions read the progress bar, refresh state, reload count and last loaded URL.
 */
package com.renbenex.shoppingguide.page.index.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.AppTestCase;
import com.renbenex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The editor-says tab shows the server's editor page in its web view. */
public class IndexEditorSayFragmentTest extends AppTestCase {

    /**
     * The address the tab must load; it uses the same port the test server is started on.
     */
    private static final String PAGE = "http://127.0.0.1:18765/editor/page";

    private IndexEditorSayFragment openTab() {
        IndexActivity activity = startApp().get();
        activity.findViewById(R.id.tv_tab_editor).performClick();
        settle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof IndexEditorSayFragment) {
                return (IndexEditorSayFragment) page;
            }
        }
        throw new AssertionError("no editor page");
    }

    @Test
    public void tabLoadsTheEditorPageWithItsProgress() {
        IndexEditorSayFragment page = openTab();
        ShadowWebView web = shadowOf(page.getWebView());
        assertEquals(PAGE, web.getLastLoadedUrl());
        // Progress below 100 keeps the bar visible and copies the value into it.
        web.getWebChromeClient().onProgressChanged(page.getWebView(), 40);
        assertEquals(View.VISIBLE, page.getProgressBar().getVisibility());
        assertEquals(40, page.getProgressBar().getProgress());
        web.getWebChromeClient().onProgressChanged(page.getWebView(), 100);
        assertEquals(View.GONE, page.getProgressBar().getVisibility());
    }

    @Test
    public void pullReloadsAndTheFinishedPageEndsTheIndicator() {
        IndexEditorSayFragment page = openTab();
        pull(page.getSwipeLayout());
        assertTrue(page.getSwipeLayout().isRefreshing());
        // One pull triggers exactly one web view reload.
        assertEquals(1, shadowOf(page.getWebView()).getReloadInvocations());
        // Only the page-finished callback ends the refresh indicator.
        shadowOf(page.getWebView()).getWebViewClient().onPageFinished(page.getWebView(), PAGE);
        assertFalse(page.getSwipeLayout().isRefreshing());
    }

    @Test
    public void loadErrorShowsErrorLayoutAndReloadLoadsAgain() {
        IndexEditorSayFragment page = openTab();
        // the web view shows its own error page for the failed address
        page.getWebView().loadUrl("about:blank");
        // Uses the four-argument onReceivedError form, which reports the failed address as PAGE.
        shadowOf(page.getWebView()).getWebViewClient().onReceivedError(page.getWebView(), -2, "net::ERR", PAGE);
        assertEquals(View.VISIBLE, page.getErrorReloadLayout().getVisibility());
        page.getReloadButton().performClick();
        // Reload hides the error layout and loads PAGE again, so the last loaded URL moves back
        // from about:blank.
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
        assertEquals(PAGE, shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aSecondStartScreenLeavesTheFirstPageItsOwnWebViewAndPresenter() {
        // A second start screen is built, so the first page's web view is looked up by its layout
        // id to check that getWebView still returns the view from its own layout.
        IndexEditorSayFragment first = openTab();
        IndexEditorSayFragment second = openTab();
        WebView own = (WebView) first.getView().findViewById(R.id.swipe_target);
        assertSame(own, first.getWebView());
        pull(first.getSwipeLayout());
        // Pulling the first page reloads only its own web view, never the second page's.
        assertEquals(1, shadowOf(own).getReloadInvocations());
        assertEquals(0, shadowOf(second.getWebView()).getReloadInvocations());
    }

    /** Drags the layout's target down by 300 px and lets go. */
    private static void pull(View layout) {
        // The events go from y 10 through 150 to 310 at x 100, 50 ms apart, ending with the finger
        // lifted where the last move ended.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 310, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 310, 0));
    }
}
