/*
 * Stand-in for the Android-PickerView library (com.contrarywind.interfaces), which no registry here
 * serves: an item that tells the option picker what text to show for it. Own code written from its
 * callers.
 */
package com.contrarywind.interfaces;

/** An option whose shown text in the picker is {@link #getPickerViewText()}. */
public interface IPickerViewData {

    String getPickerViewText();
}
