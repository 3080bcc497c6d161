// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, wechat-sdk-android): that SDK only
// reaches the WeChat app, which is not on this machine. Only the members the app calls.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request that the app hands to IWXAPI.sendReq.
 */
public abstract class BaseReq {
}
