/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry here serves: a list popup in
 * the middle of the screen. Own code written from its callers; it hands on to android.app.AlertDialog.
 */
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lxj.xpopup.interfaces.OnSelectListener;

/** A centred dialog with a title and a list of texts; tapping one reports it and closes the popup. */
public class CenterListPopupView {

    private final AlertDialog mDialog;

    public CenterListPopupView(Context context, CharSequence title, final String[] data, final OnSelectListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(data, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelect(which, data[which]);
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        mDialog = builder.create();
    }

    public CenterListPopupView show() {
        mDialog.show();
        return this;
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
