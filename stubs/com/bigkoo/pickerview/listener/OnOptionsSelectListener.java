/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here serves:
 * listener for the confirmed choice of the option picker. Own code written from its callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called when the option picker is confirmed, with the position picked on each level. */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
