// Stand-in for MagicIndicator's IPagerIndicator: a View that marks the current tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

/**
 * MagicIndicator instead passes position data through onPositionDataProvide.
 */
public interface IPagerIndicator {
    /** The pager is at position plus offset (0..1 towards the next page); titles holds the title views. */
    void onPageScrolled(LinearLayout titles, int position, float offset);
}
