/*
 * Keeps one shared map from keys to objects held by WeakReference, so a saved object can be
 * garbage-collected once nothing else refers to it, and getData then returns null. An unknown key
 * also yields null, since data.get gives null and the resulting exception is caught and logged.
 */
package com.garvavan.woodpersons.app;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DataHelper {
    private static final DataHelper helper = new DataHelper();
    Map<String, WeakReference<Object>> data;

    {
        data = new HashMap<>();
    }

    public static DataHelper getInstance() {
        return helper;
    }

    public void saveData(String key, Object value) {
        // Saving under an existing key replaces the earlier reference.
        data.put(key, new WeakReference<>(value));
    }

    public Object getData(String key) {
        try {
            return data.get(key).get();
        } catch (Exception e) {
            Log.e("datahelper", "getData: "+e.getMessage());
            return null;
        }
    }

    public void clear() {
        data.clear();
    }
}
