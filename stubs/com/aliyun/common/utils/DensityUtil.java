/*
 * Stand-in for the Aliyun short-video common library (com.aliyun.common.utils), which no registry here
 * serves: size unit conversion. Own code written from its callers.
 */
package com.aliyun.common.utils;

import android.content.res.Resources;

/** Converts sizes with the screen's metrics (no Context needed). */
public class DensityUtil {

    private DensityUtil() {
    }

    /** Scale-independent pixels to pixels, rounded. */
    public static int sp2px(float sp) {
        return Math.round(sp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }
}
