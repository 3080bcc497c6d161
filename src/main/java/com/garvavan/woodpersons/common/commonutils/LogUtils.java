package com.garvavan.woodpersons.common.commonutils;

/**
 * Holds the app's switch for debug logging, set once at start by the application.
 */
public class LogUtils {
    private static boolean debug;

    /**
     * @param isDebug 是否打印日志
     */
    public static void logInit(boolean isDebug) {
        debug = isDebug;
    }
}
