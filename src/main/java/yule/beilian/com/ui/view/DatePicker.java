/*
 * Builds three equal-weight NumberPicker columns for year, month and day, set to the current date.
 * A year or month change recomputes the day column's maximum for that month, and the getters read
 * the pickers' current values directly.
 */
package yule.beilian.com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年/月/日三列滚轮日期选择，默认今天；月份从 1 开始。
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        mYear = addPicker(1900, 2100, now.get(Calendar.YEAR));
        mMonth = addPicker(1, 12, now.get(Calendar.MONTH) + 1);
        // The starting day limit comes from the current month.
        mDay = addPicker(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addPicker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    // 年或月变了，日的上限跟着变（2 月、小月）
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only year or month changes affect the limit; day changes are ignored.
        if (picker != mDay) {
            Calendar c = Calendar.getInstance();
            // clear() drops the current time fields so only the set year and month decide the
            // month length; day 1 avoids rolling into the next month. A leap-year February yields
            // 29, April yields 30.
            c.clear();
            c.set(getYear(), getMonth() - 1, 1);
            // NumberPicker lowers its value when the new maximum is below it, so day 31 becomes 30
            // when switching to April.
            mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    public int getYear() {
        return mYear.getValue();
    }

    public int getMonth() {
        return mMonth.getValue();
    }

    public int getDay() {
        return mDay.getValue();
    }
}
