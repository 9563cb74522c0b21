/*
 * Five NumberPicker columns in an AlertDialog for choosing a date and time between two bounds.
 * Column i reads and writes Calendar field FIELDS[i], with the month shifted to 1-12. Every value
 * change, and each step of show(), calls refreshRanges. That method narrows a column to a bound's
 * value only while all columns before it sit on that bound. show() must run before the dialog is
 * used, because it sets the ranges and initial values; the positive button formats the five
 * current values.
 */
package yule.beilian.com.ui.view.timeselect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框：年/月/日/时/分滚轮，只能选 start 到 end 之间（"yyyy-MM-dd HH:mm"），
 * 确定后以 "yyyy-MM-dd HH:mm" 交给 ResultHandler。
 */
public class CustomDatePicker implements NumberPicker.OnValueChangeListener {
    // 各列依次对应的 Calendar 字段
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    /**
     * Upper limits for columns whose earlier columns are off the end bound; the day entry is
     * replaced by the month's real length. The year entry is never used, because the year column
     * always takes the end year as its maximum.
     */
    private static final int[] MAX = {0, 12, 31, 23, 59};

    private final Calendar mStart;
    private final Calendar mEnd;
    private final NumberPicker[] mPickers = new NumberPicker[5];
    private final Dialog mDialog;
    /**
     * Kept so refreshRanges can re-apply the wrap setting after every range change.
     */
    private boolean mLoop = true;

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Both bounds are parsed once here; the pickers get no ranges or values until show() runs.
     */
    public CustomDatePicker(Context context, final ResultHandler handler, String start, String end) {
        mStart = parse(start);
        mEnd = parse(end);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < mPickers.length; i++) {
            mPickers[i] = new NumberPicker(context);
            mPickers[i].setOnValueChangedListener(this);
            row.addView(mPickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        mDialog = new AlertDialog.Builder(context)
                .setTitle("选择时间")
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Month and day come straight from the 1-based columns, and hidden hour
                        // and minute columns still supply their values. Example: 2020, 3, 5, 9, 7
                        // gives "2020-03-05 09:07".
                        handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", mPickers[0].getValue(),
                                mPickers[1].getValue(), mPickers[2].getValue(), mPickers[3].getValue(), mPickers[4].getValue()));
                    }
                })
                .create();
    }

    // 接受 "yyyy-MM-dd HH:mm" 或只有日期的 "yyyy-MM-dd"；都不是则返回 null
    private static Calendar parse(String time) {
        // The full pattern is tried first, so a date-only string falls through to the second
        // pattern and lands at 00:00.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(time));
                return c;
            } catch (ParseException e) {
                // 换下一种格式
            }
        }
        return null;
    }

    /**
     * Calendar counts months from 0, so March gives 2 + 1 = 3, matching the 1-12 shown in the
     * month column.
     */
    private static int value(Calendar c, int column) {
        return c.get(FIELDS[column]) + (column == 1 ? 1 : 0);
    }

    // 前面各列都停在起点（或终点）时，本列的下限（上限）取起点（终点）的值
    private void refreshRanges() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < mPickers.length; i++) {
            int max = MAX[i];
            if (i == 2) {
                Calendar c = Calendar.getInstance();
                c.clear();
                // Example: year 2020 with month 2 gives a 29-day February, so the day column
                // cannot go past 29.
                c.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, 1);
                max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            NumberPicker p = mPickers[i];
            // Off the start bound, month and day start at 1, while hour and minute start at 0.
            p.setMinValue(atStart ? value(mStart, i) : (i == 1 || i == 2 ? 1 : 0));
            p.setMaxValue(atEnd ? value(mEnd, i) : max);
            p.setWrapSelectorWheel(mLoop);
            // Updated after the new limits are set, since NumberPicker clamps its value into the
            // range. Example: with start 2020-03-15 10:00, year 2020 keeps atStart true, so months
            // begin at 3; month 5 then clears it, and days begin at 1.
            atStart &= p.getValue() == p.getMinValue();
            atEnd &= p.getValue() == p.getMaxValue();
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Any change recomputes every range, since a column's limits depend on all the columns
        // before it.
        refreshRanges();
    }

    /** 是否显示时、分两列 */
    public void showSpecificTime(boolean show) {
        mPickers[3].setVisibility(show ? View.VISIBLE : View.GONE);
        mPickers[4].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** 滚轮是否首尾循环 */
    public void setIsLoop(boolean loop) {
        mLoop = loop;
        for (NumberPicker p : mPickers) {
            p.setWrapSelectorWheel(loop);
        }
    }

    /** 以 time 为初值弹出；time 不合格式或超出范围时取最近的边界 */
    public void show(String time) {
        Calendar c = parse(time);
        if (c == null || c.before(mStart)) {
            c = mStart;
        } else if (c.after(mEnd)) {
            c = mEnd;
        }
        // Ranges are refreshed before each column is set, so column i is clamped against the
        // earlier columns already set, and the starting value stays within the bounds.
        for (int i = 0; i < mPickers.length; i++) {
            refreshRanges();
            mPickers[i].setValue(value(c, i));
        }
        // One last pass makes every column's range match the final values before the dialog
        // appears.
        refreshRanges();
        mDialog.show();
    }
}
