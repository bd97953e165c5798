/*
 * Binds seven views from a layout into fields of an IndexEditorSayFragment and clears them again.
 * bind looks up each id, casts the view to its field's type and assigns it. unbind sets the same
 * seven fields to null, so bind must run before the fields are used.
 */
package com.renbenex.shoppingguide.page.index.editor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1113396.R;

public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if the id is missing from source, so one absent view fails the
   * whole bind. The quoted string names the field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_editor_tv_title, "field 'tvWebTitle'");
    target.tvWebTitle = finder.castView(view, R.id.index_editor_tv_title, "field 'tvWebTitle'");
    view = finder.findRequiredView(source, R.id.progress_webview_editor_say, "field 'progressBarWeb'");
    target.progressBarWeb = finder.castView(view, R.id.progress_webview_editor_say, "field 'progressBarWeb'");
    // The id is passed to the cast call again, for its error message if the view's type does not
    // match the field.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  /**
   * Leaves webView untouched, because bind never set it.
   */
  @Override public void unbind(T target) {
    target.tvWebTitle = null;
    target.progressBarWeb = null;
    target.mSwipeToLoadLayout = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
