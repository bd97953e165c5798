/*
 * Gives CollectPresenterImpl every view of the favorites page it needs, so the presenter never
 * looks views up itself.
 */
package com.renbenex.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Views of the favorites page that CollectPresenter drives: list, loading, error, not-logged-in and the manage areas.
 */
public interface CollectView {

    /**
     * The presenter uses this activity for the layout manager, the login checks, starting the
     * login page and showing toasts.
     */
    Activity getHostActivity();
    SwipeToLoadLayout getSwipeToLoadLayout();
    RecyclerView getRecyclerView();
    LinearLayout getLoadingLayout();
    LinearLayout getErrorReloadLayout();
    LinearLayout getCollectManageLayout();
    TextView getCollectManageText();
    LinearLayout getAllCbxLayout();
    CheckBox getCollectAllCheckBox();
    TextView getCollectAllRemindText();
    /**
     * The all and invalid rows each frame their count between two bracket texts. The presenter
     * writes only the count texts.
     */
    TextView getAllBracket1Text();
    TextView getAllNumText();
    TextView getAllBracket2Text();
    LinearLayout getCollectDeleteLayout();
    LinearLayout getInvalidCbxLayout();
    CheckBox getInvalidCheckBox();
    TextView getInvalidRemindText();
    TextView getInvalidBracket1Text();
    TextView getInvalidNumText();
    TextView getInvalidBracket2Text();
    LinearLayout getInvalidBaseLayout();
    LinearLayout getAllBaseLayout();
    LinearLayout getNotLoginLayout();
    TextView getLoadingMessageText();
    /**
     * This button is handed to LoadStateHelper together with the loading and error layouts.
     */
    Button getErrorReloadButton();
}
