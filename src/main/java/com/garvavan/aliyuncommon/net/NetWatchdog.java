package com.garvavan.aliyuncommon.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network connection between startWatch and stopWatch and tells its listener when the
 * connection is lost and when it comes back.
 */
public class NetWatchdog {

    /**
     * onReNetConnected(true) follows a loss that this watchdog saw; false is the first report of a
     * connection that was there from the start.
     */
    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    private final Context context;
    private NetConnectedListener netConnectedListener;
    private boolean watching;
    private boolean wasDisconnected;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            boolean connected = info != null && info.isConnected();
            if (netConnectedListener == null) {
                wasDisconnected = !connected;
                return;
            }
            if (connected) {
                netConnectedListener.onReNetConnected(wasDisconnected);
            } else {
                netConnectedListener.onNetUnConnected();
            }
            wasDisconnected = !connected;
        }
    };

    public NetWatchdog(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        this.netConnectedListener = listener;
    }

    public void startWatch() {
        if (!watching) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
