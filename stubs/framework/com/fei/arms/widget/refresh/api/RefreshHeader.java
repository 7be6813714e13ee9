// Stand-in replacement of the missing com.fei.arms framework part: marker for refresh header views.
package com.fei.arms.widget.refresh.api;

public interface RefreshHeader {
}
