/*
 * Callback for taps on a banner page, given the tapped item's index.
 */
package com.calrovel.widget.banner.listener;

public interface BannerClickListener {
    /** position: 0-based index into the list given to Banner.setImages */
    void onBannerClick(int position);
}
