// Stand-in for MagicIndicator's CommonNavigatorAdapter (name kept as the app calls it): count, title views and indicator of a tab strip.
package net.lucode.hackware.magicindicator.b.a.a;

import android.content.Context;

public abstract class a_2 {
    /** Number of tabs. */
    public abstract int a();

    /** Title view of one tab; must be a View. */
    public abstract d a(Context context, int index);

    /** Indicator drawn under the titles; must be a View, may be null. */
    public abstract c a(Context context);
}
