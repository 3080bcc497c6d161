/*
 * Shows toasts through BaseApplication's application context, so callers need no activity to show
 * one.
 */
package com.garvavan.woodpersons.common.commonutils;

import android.widget.Toast;

import com.garvavan.woodpersons.common.baseapp.BaseApplication;

/**
 * Short and long toasts on the application context.
 */
public class ToastUitl {

    public static void showShort(CharSequence message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int overload takes a string resource id and resolves the text from resources.
     */
    public static void showShort(int strResId) {
        Toast.makeText(BaseApplication.getAppContext(), strResId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
    }
}
