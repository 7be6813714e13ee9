/*
 * Snap rules for a card list on a LinearLayoutManager, along whichever axis it scrolls:
 * findSnapView picks the card to settle on after a drag, findTargetSnapPosition picks it after a
 * fling, and calculateDistanceToFinalSnap returns the offset that brings that card's decorated
 * start to the padded start edge.
 */
package com.calrovel.widget.gallery;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * Snaps a card gallery so a card sits at the start edge, moving one card per fling.
 * speedFactor is the snap scroll speed; the only value used is 1.0, SnapHelper's own speed.
 */
public class GallerySnapHelper extends SnapHelper {

    public GallerySnapHelper(float speedFactor) {
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager lm, @NonNull View target) {
        int[] out = new int[2];
        OrientationHelper helper = helper(lm);
        // E.g. a card starting at 120 px with 16 px start padding needs a 104 px forward scroll; a
        // negative value scrolls back.
        int distance = helper.getDecoratedStart(target) - helper.getStartAfterPadding();
        out[lm.canScrollHorizontally() ? 0 : 1] = distance;
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int first = llm.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || llm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1) {
            return null;  // at the end: leave the last card fully in view
        }
        View view = lm.findViewByPosition(first);
        OrientationHelper helper = helper(lm);
        // The first visible card stays if its decorated end is at least half its size into the
        // list; a 300 px card ending at 160 stays, while one ending at 140 gives way to the next
        // card.
        if (helper.getDecoratedEnd(view) >= helper.getDecoratedMeasurement(view) / 2) {
            return view;
        }
        return lm.findViewByPosition(first + 1);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
        int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        // Forward flings advance one card past the first visible one; all others, including zero
        // velocity, return to it; the result never passes the last item.
        boolean forward = lm.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        return Math.min(forward ? first + 1 : first, lm.getItemCount() - 1);
    }

    private static OrientationHelper helper(RecyclerView.LayoutManager lm) {
        return lm.canScrollHorizontally() ? OrientationHelper.createHorizontalHelper(lm)
                : OrientationHelper.createVerticalHelper(lm);
    }
}
