// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): a push service that
// cannot be reached from this machine. Only the members the app calls.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

/**
 * The Huawei vendor channel; there is none on this machine, so registering does nothing.
 */
public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
