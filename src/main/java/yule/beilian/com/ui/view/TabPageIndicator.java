/*
 * Builds one TextView tab per ViewPager page in a horizontal LinearLayout and follows the pager
 * through a page-change listener. onPageScrolled records the page and fraction, scrolls the strip
 * to keep the current tab centred and redraws. onDraw then draws an underline between the current
 * and next tab. setViewPager must be called after the pager has its adapter, because the tabs are
 * built from it only then.
 */
package yule.beilian.com.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 绑定的标签条：标签文字取自适配器的 getPageTitle，点标签切页，
 * 选中页的标签换色，下方指示线随翻页滑动。
 */
public class TabPageIndicator extends HorizontalScrollView {

    public enum IndicatorMode {
        /** 标签按文字宽度（不等分），排不满时把余下宽度分给各标签铺满整条 */
        MODE_NOWEIGHT_EXPAND_NOSAME
    }

    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint();
    private final int mLineHeight;
    private ViewPager mPager;
    private int mPosition;
    private float mPositionOffset;
    private int mSelected;
    private int mTextColor = Color.GRAY;
    private int mTextColorSelected = Color.BLACK;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page left of the scroll, and positionOffset is its fraction 0..1
            // toward the next page.
            mPosition = position;
            mPositionOffset = positionOffset;
            View tab = mTabs.getChildAt(position);
            // A tab at left 300 and width 100 in a 400px strip at offset 0.5 gives scroll x = 300
            // + 50 - 150 = 200.
            if (tab != null) {
                // 让当前标签居中
                scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
            }
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            mSelected = position;
            updateTabColors();
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // HorizontalScrollView skips onDraw by default; this enables the underline.
        setWillNotDraw(false);
        // The underline is 2dp thick.
        mLineHeight = (int) (2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.BLACK);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (mPager != null) {
            // Detaches from a previous pager so it no longer drives this strip.
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        // Tabs are rebuilt from scratch; later adapter changes are not reflected until this is
        // called again.
        mTabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click goes through the pager, whose onPageSelected then recolours the
                    // tabs.
                    mPager.setCurrentItem(index);
                }
            });
            // Weight 1 with WRAP_CONTENT spreads only spare width, which exists only when
            // fillViewport stretches the row.
            mTabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        mSelected = mPosition = pager.getCurrentItem();
        mPositionOffset = 0;
        updateTabColors();
    }

    public void setIndicatorMode(IndicatorMode mode) {
        // fillViewport stretches the row to the strip width when the tabs are narrower, letting
        // the weights share what is left; null turns it off.
        setFillViewport(mode == IndicatorMode.MODE_NOWEIGHT_EXPAND_NOSAME);
    }

    public void setIndicatorColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setTextColorSelected(int color) {
        mTextColorSelected = color;
        updateTabColors();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        updateTabColors();
    }

    private void updateTabColors() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == mSelected ? mTextColorSelected : mTextColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabs.getChildAt(mPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabs.getChildAt(mPosition + 1);
        // Between pages the edges slide linearly: at 0.25 from a tab spanning 0–100 toward one
        // spanning 100–250, the line spans 25–137.5.
        if (next != null && mPositionOffset > 0) {
            left += (next.getLeft() - left) * mPositionOffset;
            right += (next.getRight() - right) * mPositionOffset;
        }
        // Drawn in content coordinates at the bottom, so the line scrolls with the tabs.
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
