/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here serves:
 * the date picker. Own code written from its callers; the wheels are android.widget.NumberPicker.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Year, month and day wheels, starting on the builder's date. 确定 hands the picked day, at 00:00:00,
 * to the {@link com.bigkoo.pickerview.listener.OnTimeSelectListener}. Built by
 * {@link com.bigkoo.pickerview.builder.TimePickerBuilder}.
 */
public class TimePickerView extends BasePickerView {

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;

    public TimePickerView(PickerOptions options) {
        super(options);
        mYear = addWheel();
        mMonth = addWheel();
        mDay = addWheel();
        mYear.setMinValue(options.startYear);
        mYear.setMaxValue(options.endYear);
        mYear.setWrapSelectorWheel(false);
        mYear.setFormatter(value -> value + "年");
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mMonth.setFormatter(value -> value + "月");
        mDay.setMinValue(1);
        mDay.setFormatter(value -> value + "日");

        Calendar start = options.date != null ? options.date : Calendar.getInstance();
        int year = Math.max(options.startYear, Math.min(options.endYear, start.get(Calendar.YEAR)));
        mYear.setValue(year);
        mMonth.setValue(start.get(Calendar.MONTH) + 1);
        updateDays();
        mDay.setValue(start.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener monthChanged = (picker, oldVal, newVal) -> updateDays();
        mYear.setOnValueChangedListener(monthChanged);
        mMonth.setOnValueChangedListener(monthChanged);
    }

    /** Keeps the day wheel to the length of the chosen month. */
    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(mDay.getValue(), days);
        mDay.setMaxValue(days);
        mDay.setValue(Math.max(1, day));
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.timeSelectListener != null) {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(mYear.getValue(), mMonth.getValue() - 1, 1, 0, 0, 0);
            picked.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
            mOptions.timeSelectListener.onTimeSelect(picked.getTime(), v);
        }
    }
}
