// Stand-in for MagicIndicator's IPagerIndicator (name kept as the app calls it): a View that marks the current tab.
package net.lucode.hackware.magicindicator.b.a.a;

import android.widget.LinearLayout;

public interface c {
    /** The pager is at position plus offset (0..1 towards the next page); titles holds the title views. */
    void onPageScrolled(LinearLayout titles, int position, float offset);
}
