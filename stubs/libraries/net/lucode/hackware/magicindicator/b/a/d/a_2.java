// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (name kept as the app calls it): a tab title coloured by its selected state.
package net.lucode.hackware.magicindicator.b.a.d;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.b.a.a.d;

public class a_2 extends TextView implements d {
    private int normalColor;
    private int selectedColor;

    public a_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = net.lucode.hackware.magicindicator.b.b.a(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? selectedColor : normalColor);
    }
}
