// Stand-in for MagicIndicator's CommonNavigatorAdapter: count, title views and indicator of a tab strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Lacks MagicIndicator's notifyDataSetChanged and getTitleWeight.
 */
public abstract class CommonNavigatorAdapter {
    /** Number of tabs. */
    public abstract int getCount();

    /** Title view of one tab; must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** Indicator drawn under the titles; must be a View, may be null. */
    public abstract IPagerIndicator getIndicator(Context context);
}
