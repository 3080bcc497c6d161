/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here serves:
 * builder of the date picker. Own code written from its callers.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Collects the date picker's title and starting date; {@link #build()} makes the picker. */
public class TimePickerBuilder {

    private final PickerOptions mOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mOptions = new PickerOptions(context);
        mOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder setTitleText(String text) {
        mOptions.titleText = text;
        return this;
    }

    /** The date the wheels start on. */
    public TimePickerBuilder setDate(Calendar date) {
        mOptions.date = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mOptions);
    }
}
