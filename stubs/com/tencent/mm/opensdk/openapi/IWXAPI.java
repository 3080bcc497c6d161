// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, wechat-sdk-android): that SDK only
// reaches the WeChat app, which is not on this machine. Only the members the app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The app's handle on WeChat, made by WXAPIFactory.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
