/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here serves:
 * listener for the confirmed date of the time picker. Own code written from its callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called when the time picker is confirmed, with the picked date. */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
