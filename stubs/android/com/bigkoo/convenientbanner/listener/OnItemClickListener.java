// Stand-in for ConvenientBanner's OnItemClickListener: told which item was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
