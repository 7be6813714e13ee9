/*
 * Caps fling velocity on both axes before RecyclerView handles the fling.
 */
package com.calrovel.widget.gallery;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView whose fling speed is capped, so a swipe moves the gallery a card or two, not a page.
 */
public class SpeedRecyclerView extends RecyclerView {

    /**
     * Bound in pixels per second, applied to each axis separately.
     */
    private static final int MAX_FLING_VELOCITY = 4000;

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(clamp(velocityX), clamp(velocityY));
    }

    private static int clamp(int velocity) {
        // Keeps the sign: a fling at -9000 becomes -4000, while one at 2500 passes unchanged.
        return Math.max(-MAX_FLING_VELOCITY, Math.min(MAX_FLING_VELOCITY, velocity));
    }
}
