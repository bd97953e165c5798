/*
 * Shows a web page inside a pull-to-refresh layout and hands the loading to an
 * IndexEditorPresenter. inflateView builds the root view and finds the web view, and initPresenter
 * creates the presenter. initData then sets the title, registers this fragment as the refresh
 * listener and calls the presenter's init and then loadData; each pull calls refresh. The
 * presenter reaches the views through the IndexEditorView getters. Resume and pause report page
 * start and end to two statistics services and forward the same events to the web view.
 */
package com.renbenex.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.page.index.editor.presenter.IndexEditorPresenter;
import com.renbenex.shoppingguide.page.index.editor.presenter.IndexEditorPresenterImpl;
import com.renbenex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renbenex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.track.PageTracker;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexEditorView {

    /**
     * Set in inflateView and destroyed with the view in onDestroyView. ButterKnife.unbind does not
     * clear it.
     */
    AdvancedWebView webView;

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;

    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    //首页断网重连布局
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Each initPresenter call replaces this instance's presenter.
     */
    private IndexEditorPresenter presenter;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexEditorPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (!isFragmentVisible || isPrepared){
            return;

        }
    }
    @Override
    protected void onResumeStat() {
        super.onResumeStat();
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        PageTracker.onPageStart(getClass().getSimpleName()+"_小编说");
        // The null check covers calls made before inflateView has set webView.
        if(webView != null){
            webView.onResume();
        }
    }
    @Override
    protected void onPauseStat() {
        super.onPauseStat();
        // getActivity() returns null once the fragment is detached, which throws here. The catch
        // logs the error and skips webView.onPause for that call.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            PageTracker.onPageEnd();
            if (webView != null) {
                webView.onPause();
            }
        }catch (Exception e){
            LogUtil.error("IndexPersonalFragment-->"+e.toString());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }
    @Override
    protected void initData() {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Needs initPresenter and view binding to have run already, since a null presenter or
        // title view throws here. init runs before loadData.
        presenter.init();
        presenter.loadData();
    }
    @Override
    public Activity getHostActivity() {
        // Returns the activity field inherited from BaseChildFragment, not getActivity().
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // Set before lazyLoad so that its check sees true and returns at once. With isPrepared
        // true, !isFragmentVisible || isPrepared is true whatever the visibility.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }


    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Not null-checked, so this throws if inflateView never set webView. The unbind that
        // follows nulls only the @Bind fields.
        webView.destroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onRefresh() {
        // Fired by the pull gesture of the layout registered in initData.
        presenter.refresh();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View view) {
    }

}
