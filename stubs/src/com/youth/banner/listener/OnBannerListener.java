// Stand-in for the Banner 1.4 library (com.youth.banner, not served by any registry): the tap listener.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on the page at this 0-based position of the images list. */
    void OnBannerClick(int position);
}
