/*
 * Contract that supplies a vertical tab layout with the number of tabs and, for each row index,
 * its weight, badge, title and background color.
 */
package com.renbenex.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * 纵向Tab适配器，提供每个Tab的title、badge等 <br>
 */
public interface TabAdapter {

    int getCount();

    /**
     * 标签占总控件的权重
     */
    int getWeight(int row);

    ITabView.TabBadge getBadge(int row);

    ITabView.TabTitle getTitle(int row);

    int getBackgroundColor(int row);
}
