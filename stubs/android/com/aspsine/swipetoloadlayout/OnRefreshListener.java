// Stand-in for swipetoloadlayout's OnRefreshListener: told when a pull asks for a refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
