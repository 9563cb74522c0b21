// Stand-in for the SwipeToLoadLayout library (not served by any registry): a layout around the
// children with ids swipe_refresh_header, swipe_target and swipe_load_more_footer (any views; header
// and footer may be left out). Pulling the target down past its top starts a refresh, pulling it up
// past its end loads more; setRefreshing(true) / setLoadingMore(true) start them from code. While
// one runs the header (or footer) stays in sight; setRefreshing(false) / setLoadingMore(false) end it.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private View header;
    private View target;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    /** How far the target is moved: down (> 0) shows the header, up (< 0) the footer. */
    private int offset;
    private float downY;
    private final int touchSlop;
    private final int triggerDistance;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    /** Finds the children by id (once they are there: on the first measure). */
    private void findChildren() {
        header = child("swipe_refresh_header");
        target = child("swipe_target");
        footer = child("swipe_load_more_footer");
    }

    private View child(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** true shows the header and calls onRefresh; false hides it. */
    public void setRefreshing(boolean on) {
        if (on == refreshing) {
            return;
        }
        refreshing = on;
        moveTo(on ? height(header) : 0);
        if (on && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** true shows the footer and calls onLoadMore; false hides it. */
    public void setLoadingMore(boolean on) {
        if (on == loadingMore) {
            return;
        }
        loadingMore = on;
        moveTo(on ? -height(footer) : 0);
        if (on && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private int height(View v) {
        return v == null || v.getMeasuredHeight() == 0 ? triggerDistance : v.getMeasuredHeight();
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (target == null) {
            findChildren();
        }
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), child == target
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = b - t - getPaddingBottom() + offset;
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), bottom);
        }
        if (header != null) {
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (footer != null) {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    private boolean busy() {
        return refreshing || loadingMore || target == null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (busy()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && refreshListener != null && !target.canScrollVertically(-1))
                    || (dy < -touchSlop && loadMoreListener != null && !target.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // the target follows the finger at half speed, only in the directions that have a listener
                int pulled = (int) ((ev.getY() - downY) / 2);
                moveTo(pulled > 0 ? (refreshListener == null ? 0 : pulled) : (loadMoreListener == null ? 0 : pulled));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int released = offset;
                moveTo(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (released >= triggerDistance) {
                        setRefreshing(true);
                    } else if (released <= -triggerDistance) {
                        setLoadingMore(true);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
