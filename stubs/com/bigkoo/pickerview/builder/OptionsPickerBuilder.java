/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here serves:
 * builder of the option picker. Own code written from its callers.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the option picker's look and starting positions; {@link #build()} makes the picker. */
public class OptionsPickerBuilder {

    private final PickerOptions mOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mOptions = new PickerOptions(context);
        mOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        mOptions.titleText = text;
        return this;
    }

    /** Text size of the wheels, in sp. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        mOptions.contentTextSize = size;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        mOptions.dividerColor = color;
        return this;
    }

    /** Positions the first and second wheel start on. */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        mOptions.option1 = option1;
        mOptions.option2 = option2;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        mOptions.bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        mOptions.titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        mOptions.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        mOptions.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        mOptions.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        mOptions.textColorCenter = color;
        return this;
    }

    /** When true, moving an upper wheel puts the wheels below back on their first item. */
    public OptionsPickerBuilder isRestoreItem(boolean restore) {
        mOptions.restoreItem = restore;
        return this;
    }

    /** Where wheel labels show; no caller sets labels, so it changes nothing here. */
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        return this;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        mOptions.optionsSelectChangeListener = listener;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mOptions);
    }
}
