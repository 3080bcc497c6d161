/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here serves:
 * the linked option picker. Own code written from its callers; the wheels are
 * android.widget.NumberPicker.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Option picker with linked levels: the second wheel shows the list that belongs to the item chosen
 * on the first. Built by {@link com.bigkoo.pickerview.builder.OptionsPickerBuilder}.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mWheel1;
    private NumberPicker mWheel2;
    private List<T> mItems1 = new ArrayList<>();
    private List<List<T>> mItems2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel1 = addWheel();
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mWheel2 != null) {
                int keep = mOptions.restoreItem ? 0 : mWheel2.getValue();
                fillSecond(newVal, keep);
            }
            notifyChanged();
        });
        setWheelTexts(mWheel1, new String[0]);
    }

    /** Sets the first level and, per first-level item, the second level; selects the builder's options. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mItems1 = options1Items != null ? options1Items : new ArrayList<T>();
        mItems2 = options2Items;
        setWheelTexts(mWheel1, texts(mItems1));
        mWheel1.setValue(clamp(mOptions.option1, mItems1.size()));
        if (mItems2 != null && mWheel2 == null) {
            mWheel2 = addWheel();
            mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> notifyChanged());
        }
        if (mWheel2 != null) {
            mWheel2.setVisibility(mItems2 != null ? View.VISIBLE : View.GONE);
            if (mItems2 != null) {
                fillSecond(mWheel1.getValue(), mOptions.option2);
            }
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.optionsSelectListener != null && !mItems1.isEmpty()) {
            mOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(), secondValue(), 0, v);
        }
    }

    private void fillSecond(int first, int select) {
        List<T> items = first < mItems2.size() && mItems2.get(first) != null ? mItems2.get(first) : new ArrayList<T>();
        setWheelTexts(mWheel2, texts(items));
        mWheel2.setValue(clamp(select, items.size()));
    }

    private int secondValue() {
        return mWheel2 != null && mItems2 != null ? mWheel2.getValue() : 0;
    }

    private void notifyChanged() {
        if (mOptions.optionsSelectChangeListener != null) {
            mOptions.optionsSelectChangeListener.onOptionsSelectChanged(mWheel1.getValue(), secondValue(), 0);
        }
    }

    private static int clamp(int value, int size) {
        return Math.max(0, Math.min(value, size - 1));
    }

    private String[] texts(List<T> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }
}
