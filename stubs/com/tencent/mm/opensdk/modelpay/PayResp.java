// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, wechat-sdk-android): that SDK only
// reaches the WeChat app, which is not on this machine. Only the members the app calls.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The outcome of a PayReq: errCode ERR_OK when paid, ERR_USER_CANCEL when the user cancelled.
 */
public class PayResp extends BaseResp {
}
