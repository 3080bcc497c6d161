package com.garvavan.aliyuncommon.sts;

/**
 * Answer of StsInfoManager.refreshStsToken, delivered on the main thread.
 */
public interface OnStsResultListener {

    void onSuccess(StsTokenInfo result);

    void onFail();
}
