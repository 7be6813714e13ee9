// Stand-in for MagicIndicator's MagicIndicator view (name kept as the app calls it): a frame holding one tab navigator.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class b_2 extends FrameLayout {
    private net.lucode.hackware.magicindicator.b.a.a_2 navigator;

    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(net.lucode.hackware.magicindicator.b.a.a_2 navigator) {
        this.navigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        navigator.build();
    }

    public void onPageScrolled(int position, float offset) {
        navigator.onPageScrolled(position, offset);
    }

    public void onPageSelected(int position) {
        navigator.onPageSelected(position);
    }
}
