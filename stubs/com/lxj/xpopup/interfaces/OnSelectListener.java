/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves: listener for the
 * item picked in a list popup. Own code written from its callers.
 */
package com.lxj.xpopup.interfaces;

/** Called with the position and text of the item picked in a list popup. */
public interface OnSelectListener {

    void onSelect(int position, String text);
}
