// Stand-in replacement of the missing com.fei.arms framework part: the pull-to-refresh / load-more layout.
package com.fei.arms.widget.refresh;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fei.arms.widget.refresh.api.DefaultRefreshFooterCreator;
import com.fei.arms.widget.refresh.api.DefaultRefreshHeaderCreator;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.listener.OnRefreshLoadMoreListener;

/**
 * Vertical arrangement of header, the one content child from XML (usually a RecyclerView) and footer.
 * The header shows while refreshing, the footer while loading more. Refresh starts on autoRefresh() or a
 * pull down at the top; load-more starts when the content reaches its end or is pulled up there.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final int mTouchSlop;
    private View mHeader;
    private View mFooter;
    private View mContent;
    private int[] mPrimaryColors;
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    // Item count when load-more last started; a layout pass at the end with the same count does not start it again.
    private int mLoadMoreItemCount = -1;
    private float mDownY;
    private boolean mPulled;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        if (mContent != null) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            mContent.setLayoutParams(lp);
        }
        // A creator must be set first: a null one throws here, while SmartRefreshLayout falls back
        // to built-in header and footer creators.
        mHeader = (View) sHeaderCreator.createRefreshHeader(getContext(), this);
        mFooter = (View) sFooterCreator.createRefreshFooter(getContext(), this);
        for (View view : new View[]{mHeader, mFooter}) {
            view.setVisibility(GONE);
            if (mPrimaryColors != null) {
                view.setBackgroundColor(mPrimaryColors[0]);
                ((TextView) view).setTextColor(mPrimaryColors[1]);
            }
        }
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy == 0 comes from a layout pass (e.g. after scrollToPosition): count it only when the
                    // list was scrolled away from its top and has changed since the last load-more.
                    if (!recyclerView.canScrollVertically(1) && (dy > 0
                            || recyclerView.canScrollVertically(-1) && itemCount() != mLoadMoreItemCount)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /** Called by the header creator, before the header and footer are added. */
    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[]{ContextCompat.getColor(getContext(), primaryColorId[0]),
                ContextCompat.getColor(getContext(), primaryColorId[1])};
        return this;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** Shows the header and starts a refresh; waits for the first layout when called during set-up. */
    public void autoRefresh() {
        if (ViewCompat.isLaidOut(this)) {
            startRefresh();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    public void finishRefresh() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    public void finishLoadMore() {
        mLoading = false;
        mFooter.setVisibility(GONE);
    }

    /** Blocks load-more until the next refresh starts. */
    public void finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        finishLoadMore();
    }

    private void startRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mNoMoreData = false;
        mLoadMoreItemCount = -1;
        mHeader.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        mLoadMoreItemCount = itemCount();
        mFooter.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    private int itemCount() {
        RecyclerView.Adapter adapter = mContent instanceof RecyclerView ? ((RecyclerView) mContent).getAdapter() : null;
        return adapter != null ? adapter.getItemCount() : 0;
    }

    /**
     * A pull here only starts refresh or load-more; the content never follows the finger and
     * nothing animates, unlike SmartRefreshLayout, which drags the content and springs it back.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mContent != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = event.getY();
                    mPulled = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getY() - mDownY;
                    // The pull is measured from where the content stopped being able to scroll that way.
                    if (mPulled || dy > 0 && mContent.canScrollVertically(-1) || dy < 0 && mContent.canScrollVertically(1)) {
                        mDownY = mPulled ? mDownY : event.getY();
                    } else if (dy > mTouchSlop * 3) {
                        mPulled = true;
                        startRefresh();
                    } else if (dy < -mTouchSlop * 3) {
                        mPulled = true;
                        startLoadMore();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
