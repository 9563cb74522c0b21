// Stand-in for the SwipeToLoadLayout library (not served by any registry): called when a refresh starts.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
