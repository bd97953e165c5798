package com.renbenex.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * A tab of the vertical tab layout. TabAdapter describes each tab's badge and title with the
 * nested types.
 */
public interface ITabView {

    /** The badge shown on a tab. */
    class TabBadge {
    }

    /** The title shown on a tab. */
    class TabTitle {
    }
}
