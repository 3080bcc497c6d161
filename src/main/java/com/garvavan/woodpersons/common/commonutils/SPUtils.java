/*
 * Reads and writes typed values in a private SharedPreferences file named config. Most methods
 * reach it through BaseApplication.getAppContext(); the long pair takes the caller's context
 * instead. Missing keys read as an empty string, 0 or false, so a stored default cannot be told
 * apart from no entry.
 */
package com.garvavan.woodpersons.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvavan.woodpersons.common.baseapp.BaseApplication;

/**
 * The app's key-value settings (login state, user, cached lists) in one SharedPreferences file.
 */
public class SPUtils {
    private static final String SP_NAME = "config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSp() {
        return getSp(BaseApplication.getAppContext());
    }

    public static String getSharedStringData(String key) {
        return getSp().getString(key, "");
    }

    public static void setSharedStringData(String key, String value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // read right after sees the new value.
        getSp().edit().putString(key, value).apply();
    }

    public static int getSharedIntData(String key) {
        return getSp().getInt(key, 0);
    }

    public static void setSharedIntData(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static boolean getSharedBooleanData(String key) {
        return getSp().getBoolean(key, false);
    }

    public static void setSharedBooleanData(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static long getSharedlongData(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    public static void setSharedlongData(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }
}
