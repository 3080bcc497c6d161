// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push): a push service that
// cannot be reached from this machine. Only the members the app calls.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * The push channel of this device. Registering gives a device id, made once and kept in
 * SharedPreferences, answered later on the main thread; the bound account and phone are kept there too. No push server is reached,
 * so no message ever arrives.
 */
public class CloudPushService {

    private static final String PREFS = "aliyun_push_stand_in";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PHONE = "phone";

    private Context context;

    /** Called by PushServiceFactory.init. */
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void register(Context context, CommonCallback callback) {
        if (this.context == null) {
            init(context);
        }
        // the real service answers after a network round trip, on the main thread
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(getDeviceId()));
    }

    /**
     * The device id, or null before the service was initialised.
     */
    public String getDeviceId() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return null;
        }
        String deviceId = sp.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public void bindAccount(String account, CommonCallback callback) {
        store(KEY_ACCOUNT, account, callback);
    }

    public void unbindAccount(CommonCallback callback) {
        store(KEY_ACCOUNT, null, callback);
    }

    public void bindPhoneNumber(String phone, CommonCallback callback) {
        store(KEY_PHONE, phone, callback);
    }

    public void unbindPhoneNumber(CommonCallback callback) {
        store(KEY_PHONE, null, callback);
    }

    public void setDebug(boolean debug) {
    }

    /**
     * The service that would receive messages; none arrive here.
     */
    public void setPushIntentService(Class<? extends AliyunMessageIntentService> serviceClass) {
    }

    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Keeps (or, for null, removes) a binding; fails before the service was initialised. */
    private void store(String key, String value, CommonCallback callback) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            callback.onFailed("NOT_INIT", "push service not initialised");
            return;
        }
        if (value == null) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, value).apply();
        }
        callback.onSuccess("success");
    }
}
