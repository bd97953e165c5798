/*
 * Contract for one round's goods list: call init once, then load the list and report the scroll
 * position.
 */
package com.renbenex.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {

    void init();

    void loadList(int loadType);

    void updatePosition(int position);
}
