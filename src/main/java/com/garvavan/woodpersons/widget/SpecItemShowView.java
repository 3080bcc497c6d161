/*
 * A LinearLayout subclass with only the single-context constructor and no added behaviour.
 */
package com.garvavan.woodpersons.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class SpecItemShowView extends LinearLayout {
    public SpecItemShowView(Context context) {
        super(context);
    }
}
