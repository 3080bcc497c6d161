/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here serves:
 * listener for wheel changes of the option picker. Own code written from its callers.
 */
package com.bigkoo.pickerview.listener;

/** Called each time a wheel of the option picker moves, with the positions now shown. */
public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
