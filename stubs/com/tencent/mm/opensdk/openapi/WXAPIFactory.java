// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, wechat-sdk-android): that SDK only
// reaches the WeChat app, which is not on this machine. Only the members the app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Makes the IWXAPI handle; here it is LocalWXAPI, which plays the WeChat app.
 */
public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWXAPI(context);
    }
}
