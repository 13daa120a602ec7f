// Stand-in for ConvenientBanner's OnItemClickListener, written small from the app's callers (MainFindAdapter).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
