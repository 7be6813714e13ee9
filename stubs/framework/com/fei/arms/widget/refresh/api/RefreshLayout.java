// Stand-in replacement of the missing com.fei.arms framework part: the refresh layout interface.
package com.fei.arms.widget.refresh.api;

import android.support.annotation.ColorRes;

public interface RefreshLayout {

    /** First colour: header/footer background; second: their text colour (both given). */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);
}
