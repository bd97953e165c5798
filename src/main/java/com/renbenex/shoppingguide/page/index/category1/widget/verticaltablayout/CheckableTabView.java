/*
 * Base for tab views that are a FrameLayout and also carry a checked state, which subclasses must
 * store and report through the Checkable methods.
 */
package com.renbenex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 可选中的Tab视图基类 <br>
 */
public abstract class CheckableTabView extends FrameLayout implements Checkable {

    public CheckableTabView(Context context) {
        super(context);
    }
}
