// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): a push service that
// cannot be reached from this machine. Only the members the app calls.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

/**
 * Holds the one CloudPushService of the app.
 */
public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService();

    public static void init(Context context) {
        SERVICE.init(context);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
