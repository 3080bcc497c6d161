// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, wechat-sdk-android): that SDK only
// reaches the WeChat app, which is not on this machine. Only the members the app calls.
package com.tencent.mm.opensdk.modelbase;

import java.io.Serializable;

/**
 * The answer to a request, handed to IWXAPIEventHandler.onResp. It travels to the app's wxapi
 * activities inside the intent that starts them, so it is Serializable.
 */
public abstract class BaseResp implements Serializable {

    /**
     * Result codes of errCode.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}
