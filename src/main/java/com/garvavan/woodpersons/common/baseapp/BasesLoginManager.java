package com.garvavan.woodpersons.common.baseapp;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.garvavan.woodpersons.common.commonutils.SPUtils;

/**
 * The stored sign-in: the token that every request sends, under USER_TOKEN, beside the phone and
 * user id that the app's LoginManager stores at sign-in.
 */
public class BasesLoginManager {

    public static String getUserToken() {
        return SPUtils.getSharedStringData("USER_TOKEN");
    }

    public static void updateUserToken(String token) {
        SPUtils.setSharedStringData("USER_TOKEN", token);
    }

    /**
     * Forgets what sign-in stored: token, phone, user id (0 sends the next start to login) and
     * the flag that registers push at start; and, as LoginActivity's logout does, the push binding of
     * account and phone, with the flags that keep them from being bound again.
     */
    public static void exitLogin() {
        SPUtils.setSharedStringData("USER_TOKEN", "");
        SPUtils.setSharedStringData("USER_PHONE", "");
        SPUtils.setSharedIntData("USER_USER_ID", 0);
        SPUtils.setSharedBooleanData("USER_IS_REAL_SUC", false);
        SPUtils.setSharedBooleanData("USER_IS_BIND_USERID_SUC", false);
        SPUtils.setSharedBooleanData("USER_IS_BIND_PHONE_SUC", false);
        CommonCallback logged = new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("BasesLoginManager", "push unbind failed. errorCode:" + errorCode + ", errorMsg:" + errorMessage);
            }
        };
        PushServiceFactory.getCloudPushService().unbindAccount(logged);
        PushServiceFactory.getCloudPushService().unbindPhoneNumber(logged);
    }
}
