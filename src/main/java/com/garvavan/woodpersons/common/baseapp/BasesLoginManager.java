package com.garvavan.woodpersons.common.baseapp;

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
     * the flag that registers push at start.
     */
    public static void exitLogin() {
        SPUtils.setSharedStringData("USER_TOKEN", "");
        SPUtils.setSharedStringData("USER_PHONE", "");
        SPUtils.setSharedIntData("USER_USER_ID", 0);
        SPUtils.setSharedBooleanData("USER_IS_REAL_SUC", false);
    }
}
