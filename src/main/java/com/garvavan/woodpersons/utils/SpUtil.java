package com.garvavan.woodpersons.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvavan.woodpersons.bean.WoodBaseItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The log (原木) calculator's draft sheet: its settings, totals and row lists, kept in their own
 * SharedPreferences file so that cleaDatas wipes them all at once. Lists are stored as JSON.
 */
public class SpUtil {
    private static final String FILE_NAME = "calculator_logs";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * An unset key gives "".
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putList(Context context, String key, List<WoodBaseItem> list) {
        putString(context, key, Convert.toJson(list));
    }

    /**
     * An unset key gives a new empty list.
     */
    public static List<WoodBaseItem> getList(Context context, String key) {
        String json = getString(context, key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return Convert.fromJson(json, new TypeToken<List<WoodBaseItem>>() {
        }.getType());
    }

    /**
     * 清空所有数据
     */
    public static void cleaDatas(Context context) {
        getSp(context).edit().clear().apply();
    }
}
