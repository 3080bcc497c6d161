package com.garvavan.aliyuncommon.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Converts dp to pixels for the current screen, and turns a missing text into an empty one so it
 * can be shown or logged as is.
 */
public class DensityUtils {

    /**
     * Rounds to the nearest pixel: 20 dp at density 1.5 gives 30 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns "" for null or empty text, the text itself otherwise.
     */
    public static String checkString(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
