/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves: the entry point
 * that builds popups. Own code written from its callers.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** Builds popups through {@link Builder}. */
public class XPopup {

    private XPopup() {
    }

    /** Makes popups shown over the given context. */
    public static class Builder {

        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        /** A list popup in the middle of the screen; the listener gets the picked position and text. */
        public CenterListPopupView asCenterList(CharSequence title, String[] data, OnSelectListener listener) {
            return new CenterListPopupView(mContext, title, data, listener);
        }
    }
}
