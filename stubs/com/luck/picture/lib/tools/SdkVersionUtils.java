/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which no registry here serves:
 * Android version check. Own code written from its callers.
 */
package com.luck.picture.lib.tools;

import android.os.Build;

/** Android version checks. */
public final class SdkVersionUtils {

    private SdkVersionUtils() {
    }

    /** True on Android 10 (Q) and later, where LocalMedia.getAndroidQToPath() is the readable copy. */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
