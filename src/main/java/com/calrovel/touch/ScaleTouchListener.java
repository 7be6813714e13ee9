/*
 * Gives touched views a press effect by scaling them from 1.0 to pressedScale (0.90 unless set) on
 * press, and back on release. Each change runs as a 100 ms ObjectAnimator on scaleX and scaleY
 * together.
 */
package com.calrovel.touch;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ScaleTouchListener extends PressTouchListener
{
    private float normalScale  = 1.0f;
    private float pressedScale  = 0.90f;

    public ScaleTouchListener()
    {

    }

    public ScaleTouchListener(float pressedScale)
    {
        this.pressedScale = pressedScale;
    }

    @Override
    protected void onPressed(View view)
    {
        animateScale(view, normalScale, pressedScale);

    }

    @Override
    protected void onReleased(View view)
    {
        animateScale(view, pressedScale, normalScale);

    }

    /**
     * Each animation starts from the given from value, not the view's current scale, so a release
     * during the press animation jumps to pressedScale first.
     */
    private void animateScale(View view, float from, float to)
    {
        final ObjectAnimator animator;
        PropertyValuesHolder valuesHolderX = PropertyValuesHolder.ofFloat("scaleX", from, to);
        PropertyValuesHolder valuesHolderY = PropertyValuesHolder.ofFloat("scaleY", from, to);
        animator = ObjectAnimator.ofPropertyValuesHolder(view, valuesHolderX, valuesHolderY);

        animator.setDuration(100);
        animator.start();
    }
}
