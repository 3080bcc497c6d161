package com.garvavan.woodpersons.common.commonutils;

import android.os.SystemClock;

/**
 * Guards click handlers against repeated taps: a tap within one second of the last accepted tap
 * counts as fast and is to be ignored.
 */
public class FastClickUtil {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when this tap follows the last accepted one too closely. Only accepted taps restart the
     * interval, so a long burst still lets one tap through each second. A clock that reads earlier
     * than the last tap (it was reset) counts as not fast.
     */
    public static synchronized boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        if (isFast(lastClickTime, time)) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** Whether a tap at that time follows the last accepted one (0: none) within the delay. */
    public static boolean isFast(long last, long time) {
        return last != 0 && time - last >= 0 && time - last < MIN_CLICK_DELAY_TIME;
    }
}
