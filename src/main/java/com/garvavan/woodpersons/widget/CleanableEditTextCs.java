package com.garvavan.woodpersons.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The search screen's input box with a clear button; behaves as {@link CleanableEditText}.
 */
public class CleanableEditTextCs extends CleanableEditText {

    public CleanableEditTextCs(Context context) {
        super(context);
    }

    public CleanableEditTextCs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanableEditTextCs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
