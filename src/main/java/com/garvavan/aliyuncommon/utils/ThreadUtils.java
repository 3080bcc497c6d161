package com.garvavan.aliyuncommon.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on a shared pool, and hands results back to the main thread.
 */
public class ThreadUtils {

    private static final ExecutorService SUB_THREADS = Executors.newCachedThreadPool();

    public static void runOnSubThread(Runnable runnable) {
        SUB_THREADS.execute(runnable);
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
