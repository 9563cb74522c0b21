/*
 * Lays out one child per adapter item in a row, shifted left by the scroll amount mOffset. When
 * the data has changed, onMeasure asks the adapter for every item view with no recycled view and
 * measures them. onLayout and every scroll go through scrollToOffset, which clamps the offset and
 * repositions all children. Drags change the offset directly; flings drive the Scroller, whose
 * position computeScroll feeds back into scrollToOffset each frame.
 */
package yule.beilian.com.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向列表：条目从左到右排开，左右拖动或甩动滚动，点条目回调 OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Set by setAdapter and the data observer; tells onMeasure to rebuild all children.
     */
    private boolean mDataChanged;
    /**
     * True once a drag has begun; onInterceptTouchEvent returns it to take the touch from
     * children.
     */
    private boolean mScrolling;
    /**
     * Pixels the content is scrolled left, kept between 0 and maxOffset().
     */
    private int mOffset;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    /**
     * Both change and invalidation rebuild the children on the next measure pass.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling and resets the drag flag, so taps on
                // children are not intercepted.
                mScroller.forceFinished(true);
                mScrolling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mScrolling = true;
                // distanceX is the previous x minus the current x, so moving the finger left gives
                // a positive value, raises the offset and moves content left.
                scrollToOffset(mOffset + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // velocityX is negated because a leftward fling is negative but must raise the
                // offset; the Scroller is bounded to 0..maxOffset().
                mScroller.fling(mOffset, 0, (int) -velocityX, 0, 0, maxOffset(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are added in adapter order, so the hit child's index is also its
                // adapter position.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        return performItemClick(child, i, mAdapter.getItemId(i));
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // A new adapter starts from the left edge.
        mOffset = 0;
        mDataChanged = true;
        requestLayout();
    }

    // 没有选中态
    @Override
    public View getSelectedView() {
        return null;
    }

    // 滚到该条目为最左
    @Override
    public void setSelection(int position) {
        // Each item is a child, so positions index children directly. Adding the child's distance
        // from the padding edge moves it to the left edge, within clamping: offset 100, child left
        // 50 and padding 10 give 140.
        if (position >= 0 && position < getChildCount()) {
            scrollToOffset(mOffset + getChildAt(position).getLeft() - getPaddingLeft());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            // Children are rebuilt here rather than in setAdapter, so measuring sees the adapter's
            // current contents.
            removeAllViewsInLayout();
            for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
                View child = mAdapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
            }
            mDataChanged = false;
        }
        int width = 0, height = 0;
        int padV = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A fixed width is applied exactly, otherwise the child takes its natural width with
            // no limit; the height follows the parent's spec minus vertical padding.
            child.measure(lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    getChildMeasureSpec(heightMeasureSpec, padV, lp.height));
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The wanted width is the sum of all children, so under AT_MOST the view fills the
        // available width when the content is wider.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + padV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Reapplies the current offset, which also clamps it if the view or content got narrower.
        scrollToOffset(mOffset);
    }

    private int maxOffset() {
        int content = 0;
        for (int i = 0; i < getChildCount(); i++) {
            content += getChildAt(i).getMeasuredWidth();
        }
        // Three 200px children in a 500px view with 10px side padding give 600 - 480 = 120.
        return Math.max(0, content - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    // 按偏移量重新摆放条目
    private void scrollToOffset(int offset) {
        // Clamping here stops both drags and flings at either end.
        mOffset = Math.max(0, Math.min(offset, maxOffset()));
        int x = getPaddingLeft() - mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // True while a fling runs; each frame moves to its current x and schedules the next frame.
        if (mScroller.computeScrollOffset()) {
            scrollToOffset(mScroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    // 拖动开始后拦截，交给自己滚动
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector sees events here too, so onDown and onScroll track the whole gesture even
        // when a child handles the touch.
        mGesture.onTouchEvent(ev);
        return mScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGesture.onTouchEvent(event);
    }
}
