/*
 * Reports whether the device has a connected active network, using the ConnectivityManager system
 * service; a missing service or no active network gives false.
 */
package com.garvavan.woodpersons.common.commonutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state queries.
 */
public class NetWorkUtils {

    /**
     * 是否有已连接的网络
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
