/*
 * Turns raw touch events into press and release callbacks for subclasses such as
 * ScaleTouchListener. onPressed fires on ACTION_DOWN. onReleased fires once, on whichever comes
 * first: a drift of more than 15 pixels on either axis, or up or cancel. onTouch always returns
 * false, so the view's own touch handling still receives each event.
 */
package com.calrovel.touch;

import android.view.MotionEvent;
import android.view.View;

public abstract class PressTouchListener implements View.OnTouchListener
{
    /**
     * True from down until release; it guards onReleased so that it runs at most once per press.
     */
    protected boolean pressed = false;

    float  downX;
    float  downY;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
        {
            onPressed(view);
            pressed = true;

            // Keeps the parent from intercepting the gesture while pressed; this is allowed again
            // on drift so a scrolling parent can take over.
            view.getParent().requestDisallowInterceptTouchEvent(true);

            downX = motionEvent.getX();
            downY = motionEvent.getY();
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
        {
            if (pressed)
            {
                // Drift is measured from the down point in view coordinates. For example, down at
                // 100,100 and a move to 110,116 gives dy 16 > 15 and releases, while a move of
                // exactly 15 keeps the press.
                float moveX = motionEvent.getX();
                float moveY = motionEvent.getY();

                // 移动超过阈值时取消按压状态
                if ((Math.abs(downX - moveX)) > 15 || (Math.abs(downY - moveY)) > 15)
                {
                    onReleased(view);

                    pressed = false;

                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }

            }
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if (pressed)
                onReleased(view);
            pressed = false;

        }

        return false;
    }


    protected abstract void onReleased(View view);

    protected abstract void onPressed(View view);


}
