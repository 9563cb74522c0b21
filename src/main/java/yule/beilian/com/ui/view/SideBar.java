/*
 * Draws the 27 index characters stacked in equal-height cells and maps each touch's y position to
 * a cell. When the touched cell changes, it records the choice, tells the listener and shows the
 * character in an optional TextView. Lifting or cancelling clears the choice and hides that
 * TextView, and every event redraws so the chosen letter is highlighted.
 */
package yule.beilian.com.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧 A-Z（及 #）字母索引条：按住滑动时回调当前字母，并在浮动 TextView 里显示它。
 */
public class SideBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextView;
    /**
     * -1 means nothing chosen; otherwise it indexes LETTERS.
     */
    private int mChoose = -1;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp text, scaled by the user's font-size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textView) {
        mTextView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#FDB600") : Color.GRAY);
            // The baseline is the cell top plus half of cell height plus text size; 20px cells
            // with 12px text put row 0 at y=16.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * i + (cell + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            if (mTextView != null) {
                mTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Truncation maps y to a cell: height 540 and y 100 give 5. Dragging past the bottom
            // yields 27 or more, which the range check drops.
            int index = (int) (event.getY() / getHeight() * LETTERS.length());
            // Further events in the same cell do not notify again.
            if (index != mChoose && index >= 0 && index < LETTERS.length()) {
                mChoose = index;
                String letter = LETTERS.substring(index, index + 1);
                if (mListener != null) {
                    mListener.onTouchingLetterChanged(letter);
                }
                if (mTextView != null) {
                    mTextView.setText(letter);
                    mTextView.setVisibility(View.VISIBLE);
                }
            }
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
