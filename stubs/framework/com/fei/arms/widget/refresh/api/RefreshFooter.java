// Stand-in replacement of the missing com.fei.arms framework part: marker for load-more footer views.
package com.fei.arms.widget.refresh.api;

public interface RefreshFooter {
}
