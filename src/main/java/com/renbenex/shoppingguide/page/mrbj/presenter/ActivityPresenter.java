package com.renbenex.shoppingguide.page.mrbj.presenter;

/**
 * The daily half price screen: its rounds as tabs over a pager of goods lists.
 */
public interface ActivityPresenter {

    /** Fetches the rounds and shows one tab and goods list per round. */
    void init();
}
