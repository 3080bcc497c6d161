/*
 * Inflates a minus, number and plus layout, keeps the current count in a field and mirrors it in
 * the number TextView. Only the two click handlers set up in the constructor change the count.
 * Both go through changeNumber, which updates the field, then the text, then the listener, in that
 * order.
 */
package com.garvavan.woodpersons.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavan.woodpersons.common.R;

/**
 * A quantity picker: "−", the number and "+". The number starts at 1 and never goes below 1;
 * each change is reported to the listener.
 */
public class SimpleNumberPicker extends LinearLayout {
    private static final int MIN_NUMBER = 1;
    private final TextView tvNumber;
    private int number = MIN_NUMBER;
    private OnNumberChangeListener listener;

    public interface OnNumberChangeListener {
        void onNumberChanged(int number);
    }

    public SimpleNumberPicker(Context context) {
        this(context, null);
    }

    public SimpleNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.simple_number_picker, this, true);
        tvNumber = findViewById(R.id.tv_picker_number);
        // Shows the starting value before any press, because changeNumber only runs on a click.
        tvNumber.setText(String.valueOf(number));
        findViewById(R.id.tv_picker_sub).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the value at or above MIN_NUMBER: at 1 a minus press does nothing, and the
                // listener is not called.
                if (number > MIN_NUMBER) {
                    changeNumber(number - 1);
                }
            }
        });
        findViewById(R.id.tv_picker_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press adds one and reports it; for example, 3 becomes 4.
                changeNumber(number + 1);
            }
        });
    }

    public void setOnNumberChangeListener(OnNumberChangeListener listener) {
        this.listener = listener;
    }

    private void changeNumber(int newNumber) {
        number = newNumber;
        tvNumber.setText(String.valueOf(number));
        // The listener may be unset; the count and the text still change.
        if (listener != null) {
            listener.onNumberChanged(number);
        }
    }
}
