package com.calrovel.widget.gallery;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Snaps a card gallery so a card sits at the start edge, moving one card per fling.
 * speedFactor scales the snap scroll speed (1.0 = normal, larger = faster).
 */
public class GallerySnapHelper extends SnapHelper {

    private final float speedFactor;
    private RecyclerView recyclerView;

    public GallerySnapHelper(float speedFactor) {
        this.speedFactor = speedFactor;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager lm, @NonNull View target) {
        int[] out = new int[2];
        OrientationHelper helper = helper(lm);
        int distance = helper.getDecoratedStart(target) - helper.getStartAfterPadding();
        out[lm.canScrollHorizontally() ? 0 : 1] = distance;
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        if (!(lm instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int first = llm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || llm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
            return null;  // at the end: leave the last card fully in view
        }
        View view = lm.findViewByPosition(first);
        OrientationHelper helper = helper(lm);
        if (helper.getDecoratedEnd(view) >= helper.getDecoratedMeasurement(view) / 2) {
            return view;
        }
        return lm.findViewByPosition(first + 1);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
        if (!(lm instanceof LinearLayoutManager) || lm.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        boolean forward = lm.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        return Math.min(forward ? first + 1 : first, lm.getItemCount() - 1);
    }

    @Override
    protected LinearSmoothScroller createSnapScroller(final RecyclerView.LayoutManager lm) {
        if (!(lm instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || recyclerView == null) {
            return null;
        }
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int[] distances = calculateDistanceToFinalSnap(lm, targetView);
                int dx = distances[0];
                int dy = distances[1];
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 100f / displayMetrics.densityDpi / speedFactor;
            }
        };
    }

    private static OrientationHelper helper(RecyclerView.LayoutManager lm) {
        return lm.canScrollHorizontally() ? OrientationHelper.createHorizontalHelper(lm)
                : OrientationHelper.createVerticalHelper(lm);
    }
}
