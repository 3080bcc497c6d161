/*
 * Converts between dp, sp and pixels with the system display metrics, rounding to the nearest int,
 * and reads the screen width from a context's resources.
 */
package com.garvavan.woodpersons.common.commonutils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Unit conversions (dp, sp, px) on the device's display metrics, and screen size.
 */
public class DisplayUtil {

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 5 dp at density 2.75
        // is 13.75 + 0.5 = 14.25, so 14 px.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * null 显示为空字符串
     */
    public static String checkString(String str) {
        return str == null ? "" : str;
    }
}
