// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): a push service that
// cannot be reached from this machine. Only the members the app calls.
package com.alibaba.sdk.android.push;

/**
 * The outcome of a push service call.
 */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
