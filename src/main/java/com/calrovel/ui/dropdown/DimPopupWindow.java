/*
 * A PopupWindow that also adds a separate translucent overlay view to the window manager, dimming
 * one rectangle of the screen while the popup shows. The rectangle is kept as left, top, right and
 * bottom in window coordinates. resetBounds makes it the full screen, setAnchor makes it one
 * view's rectangle, and each edge setter moves one edge to border a given view. Those views are
 * held weakly, so an edge still at 0 can be measured again at show time. showAsDropDown and
 * showAtLocation add the overlay before showing the popup, and dismiss removes it. The shown flag
 * keeps each add paired with one removal, and bounds must be set before showing because they are
 * read when the overlay is added.
 */
package com.calrovel.ui.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.calrovel.app.R;

import java.lang.ref.WeakReference;

public class DimPopupWindow extends PopupWindow {

    /**
     * One buffer is shared by every getLocationInWindow call, and each setter reads it right after
     * filling it.
     */
    private int[] location = new int[2];

    private WeakReference<View> leftView;
    private WeakReference<View> rightView;
    private WeakReference<View> topView;
    private WeakReference<View> bottomView;
    private WeakReference<View> anchorView;

    /**
     * An edge left at 0 counts as not yet measured in the update methods. Before resetBounds runs,
     * right and bottom are both 0.
     */
    private int left;
    private int right;
    private int top;
    private int bottom;

    private WindowManager windowManager;
    private View overlay;
    /**
     * -1 means use the default overlay animation style.
     */
    private int animationStyle = -1;
    /**
     * This is true while the overlay is attached to the window manager.
     */
    private boolean shown = false;

    /**
     * These are read once from display metrics, and they stay 0 when the content view is null.
     */
    private int screenWidth;
    private int screenHeight;

    public DimPopupWindow(final View v, int width, int height) {
        super(v, width, height);

        setFocusable(true);

        // With a null content view, windowManager and overlay stay null. Every overlay step then
        // checks overlay or returns early.
        if (v != null) {
            windowManager = (WindowManager) v.getContext().getSystemService(Context.WINDOW_SERVICE);
            overlay = new View(v.getContext());
            overlay.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            overlay.setBackgroundColor(Color.parseColor("#a0000000"));

            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
    }

    /**
     * These parameters make the overlay a translucent sub-window of the window that owns the given
     * token. applyBounds later overwrites its full-screen size.
     */
    private WindowManager.LayoutParams createLayoutParams(IBinder binder) {
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.gravity = Gravity.START | Gravity.TOP;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.format = PixelFormat.TRANSLUCENT;
        p.flags = adjustFlags(p.flags);
        p.type = WindowManager.LayoutParams.LAST_SUB_WINDOW;
        p.token = binder;
        p.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED;
        return p;
    }

    /**
     * All the listed flags are cleared, then only NOT_FOCUSABLE and NOT_TOUCHABLE are set. The
     * overlay never takes focus or touches, so taps reach whatever lies beneath it. A fresh
     * LayoutParams starts with flags 0, which yields exactly FLAG_NOT_FOCUSABLE |
     * FLAG_NOT_TOUCHABLE.
     */
    private int adjustFlags(int flags) {
        int mask = WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

        // FLAG_SPLIT_TOUCH exists only from API 11, so it is cleared only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mask |= WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
        }

        // Inverse mask
        flags = (flags & ~mask);

        // Always set
        flags = (flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        flags = (flags | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        return flags;
    }

    private int getOverlayAnimation() {
        if (animationStyle == -1) {
            return R.style.DarkPopWindowAnimation;
        }
        return this.animationStyle;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // The overlay is added first, using the anchor's window token, and then the popup is
        // shown.
        showOverlay(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showOverlay(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void showOverlay(View parent) {
        // This guard stops the overlay being added twice when show is called again while it is
        // already up. It also skips the overlay when there is no content view.
        if (shown || isShowing() || getContentView() == null) {
            return;
        }
        updateAllBounds();
        if (overlay != null) {
            // parent must be attached to a window so that getWindowToken returns a token for the
            // sub-window.
            WindowManager.LayoutParams p = createLayoutParams(parent.getWindowToken());
            applyBounds(p);
            p.windowAnimations = getOverlayAnimation();
            windowManager.addView(overlay, p);
            shown = true;
        }
    }

    /**
     * The edges are measured first and the anchor last. When the anchor is measured again it
     * overwrites all four edges.
     */
    private void updateAllBounds() {
        updateRight();
        updateLeft();
        updateTop();
        updateBottom();
        updateAnchor();
    }

    private void updateRight() {
        if (rightView != null) {
            View rightView = this.rightView.get();
            // The view is measured again only if right is still 0. For example, a view set before
            // layout reads location 0, so right = 0, and it is measured again here when the
            // overlay is shown.
            if (rightView != null && right == 0) {
                setRightView(rightView);
            }
        }
    }

    private void updateLeft() {
        if (leftView != null) {
            View leftView = this.leftView.get();
            if (leftView != null && left == 0) {
                setLeftView(leftView);
            }
        }
    }

    private void updateTop() {
        if (topView != null) {
            View topView = this.topView.get();
            if (topView != null && top == 0) {
                setTopView(topView);
            }
        }
    }

    private void updateBottom() {
        if (bottomView != null) {
            View bottomView = this.bottomView.get();
            if (bottomView != null && bottom == 0) {
                setBottomView(bottomView);
            }
        }
    }

    private void updateAnchor() {
        if (anchorView != null) {
            View anchorView = this.anchorView.get();
            // An anchor measured before layout, at origin with zero size, gives right = 0 and
            // bottom = 0, so it is measured again here.
            if (anchorView != null && (right == 0 || bottom == 0)) {
                setAnchor(anchorView);
            }
        }
    }

    /**
     * Edges become position and size. For example, an anchor at (0,200) sized 1080x150 gives left
     * 0, top 200, right 1080, bottom 350, so x 0, y 200, width 1080, height 150.
     */
    private void applyBounds(WindowManager.LayoutParams p) {
        p.x = left;
        p.y = top;
        p.width = right - left;
        p.height = bottom - top;
    }

    @Override
    public void dismiss() {
        // The popup closes first, then the overlay is removed at once. Clearing shown lets the
        // next show add the overlay again.
        super.dismiss();
        if (overlay != null && shown) {
            windowManager.removeViewImmediate(overlay);
            shown = false;
        }
    }

    public void setOverlayColor(int color) {
        if (overlay != null) {
            overlay.setBackgroundColor(color);
        }
    }

    /**
     * After a reset, the update methods do nothing on the next show until new views are set.
     */
    public void reset() {
        resetBounds();
        if (leftView != null)
            leftView.clear();
        if (rightView != null)
            rightView.clear();
        if (topView != null)
            topView.clear();
        if (bottomView != null)
            bottomView.clear();
        if (anchorView != null)
            anchorView.clear();

        leftView = null;
        rightView = null;
        topView = null;
        bottomView = null;
        anchorView = null;
    }

    public void resetBounds() {
        this.left = 0;
        this.right = screenWidth;
        this.bottom = screenHeight;
        this.top = 0;
    }

    /**
     * The anchor's location and size set all four edges, replacing any values from the edge
     * setters.
     */
    public void setAnchor(View anchor) {
        anchorView = new WeakReference<View>(anchor);
        anchor.getLocationInWindow(location);
        left = location[0];
        right = location[0] + anchor.getWidth();
        bottom = location[1] + anchor.getHeight();
        top = location[1];
    }

    public void setLeftView(View leftView) {
        this.leftView = new WeakReference<View>(leftView);
        leftView.getLocationInWindow(location);
        // The left edge sits at the view's right side, so the dimmed area starts just past it.
        left = location[0] + leftView.getWidth();
    }

    public void setRightView(View rightView) {
        this.rightView = new WeakReference<View>(rightView);
        rightView.getLocationInWindow(location);
        // The right edge sits at the view's left side.
        right = location[0];
    }

    public void setTopView(View topView) {
        this.topView = new WeakReference<View>(topView);
        topView.getLocationInWindow(location);
        // The top edge sits at the view's bottom.
        top = location[1] + topView.getHeight();
    }

    public void setBottomView(View bottomView) {
        this.bottomView = new WeakReference<View>(bottomView);
        bottomView.getLocationInWindow(location);
        // The bottom edge sits at the view's top.
        bottom = location[1];
    }

    public void setWindowAnimation(int animationStyle) {
        this.animationStyle = animationStyle;
    }

}
