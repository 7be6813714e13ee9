/*
 * Gives each RecyclerView item offsets so that items are separated by even gaps. getItemOffsets
 * chooses the layout by layoutMode: 0 is linear, 1 is GridLayoutManager and 2 is
 * StaggeredGridLayoutManager. For the two grid modes it first copies the manager's span count into
 * the shared spanCount field. applyGridOffsets then reads that field to work out each item's
 * column.
 */
package com.calrovel.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{
    private int spacing;
    private int spanCount;
    private boolean reverse;

    /**
     * header占据的位置个数，
     */
    private int headerCount;

    /**
     * 布局管理器类型
     */
    private int layoutMode;

    /**
     * header个数默认为0
     */
    public GridSpacingItemDecoration(int spacing, boolean reverse, int layoutMode){
        this(spacing, 0, reverse, layoutMode);
    }

    public GridSpacingItemDecoration(int spacing, int headerCount, boolean reverse, int layoutMode){
        this.spacing = spacing;
        this.headerCount = headerCount;
        this.reverse = reverse;
        this.layoutMode = layoutMode;
    }

    /**
     *  如果想要在 item 的间距范围内画上一些颜色和东西的话，那么我们可以重写该方法。
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    /**
     * 使用 getItemOffsets() 为 item 设置相关边距（偏移量）
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout manager must be the class that layoutMode names, because modes 1 and 2 cast
        // it to that class. Any other mode sets no offsets.
        switch (layoutMode){
            case 0:
                applyLinearOffsets(outRect, view, parent, state);
                break;
            case 1:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
                spanCount = gridLayoutManager.getSpanCount();
                applyGridOffsets(outRect, view, parent, state);
                break;
            case 2:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
                spanCount = staggeredGridLayoutManager.getSpanCount();
                applyGridOffsets(outRect, view, parent, state);
                break;
            default:
                break;
        }
    }


    /**
     * Only the first laid-out position gets a top gap, so two neighbouring rows are split by one
     * bottom spacing, not two. headerCount is not used here.
     */
    private void applyLinearOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }

    }

    private void applyGridOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount; // item position
        // Header positions come out negative, so those items are left without offsets.
        if(headerCount != 0 && (position < 0)){//是header
            return;
        }
        // Example with spacing 30 and spanCount 3, non-reverse: columns 0, 1 and 2 get left 0, 10,
        // 20 and right 20, 10, 0. Every cell loses 20 px, so all cells stay the same width and the
        // outer edges have no gap. Reverse gives left 30, 20, 10 and right 10, 20, 30. Each cell
        // loses 40 px, and the outer edges get the full 30.
        int column = position % spanCount; // item column
        if (reverse) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get a top gap and no bottom gap is set, so gaps fall only
            // between rows.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }

}
