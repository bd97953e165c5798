package com.renbenex.shoppingguide.util.recycler;

import android.content.Context;

/**
 * The home pick list's spacing: the same as SpaceItemDecoration.
 */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        super(context, 0, spaceDp);
    }
}
