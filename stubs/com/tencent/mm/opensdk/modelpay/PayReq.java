// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, wechat-sdk-android): that SDK only
// reaches the WeChat app, which is not on this machine. Only the members the app calls.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * A WeChat Pay order, filled from the fields that the app's server signed.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
