package com.garvavan.aliyuncommon.utils;

import android.os.SystemClock;

/**
 * The same guard against repeated taps as the common library's FastClickUtil, under the name the
 * video module's callers use, with its own record of the last tap: a row that the common guard let
 * through may call this one at once (HomeMainFragment's topic rows).
 */
public class FastClickUtil {
    private static long lastClickTime;

    /**
     * True when this tap follows the previous one too closely and should be ignored.
     */
    public static synchronized boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        if (com.garvavan.woodpersons.common.commonutils.FastClickUtil.isFast(lastClickTime, time)) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
