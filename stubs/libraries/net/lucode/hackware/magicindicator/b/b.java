// Stand-in for MagicIndicator's UIUtil (name kept as the app calls it): dp to pixel conversion.
package net.lucode.hackware.magicindicator.b;

import android.content.Context;

public class b {
    public static int a(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
