package com.garvavan.aliyuncommon.sts;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garvavan.aliyuncommon.net.LittleHttpManager;
import com.garvavan.aliyuncommon.utils.ThreadUtils;
import com.garvavan.woodpersons.common.baseapp.BasesLoginManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the STS credentials that uploads and STS playback need. They come from the app's server
 * (Aliyun/getStsToken, answered as {code, msg, data}) and are reused until they expire; only then
 * is a new set fetched.
 */
public class StsInfoManager {

    private static final String TAG = "StsInfoManager";
    private static final String STS_PATH = "Aliyun/getStsToken";

    private static class Holder {
        private static final StsInfoManager INSTANCE = new StsInfoManager();
    }

    private volatile StsTokenInfo stsToken;

    private StsInfoManager() {
    }

    public static StsInfoManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The credentials held now, null before the first fetch. When they are missing or expired a
     * fetch starts in the background, so a later call gets the new ones.
     */
    public StsTokenInfo getStsToken() {
        StsTokenInfo token = stsToken;
        if (token == null || token.isExpired()) {
            refreshStsToken(null);
        }
        return token;
    }

    /**
     * Valid credentials, fetched on the calling thread when the held ones are missing or expired;
     * null when the fetch fails. Must not run on the main thread when a fetch is needed.
     */
    public synchronized StsTokenInfo refreshStsToken() {
        StsTokenInfo token = stsToken;
        if (token != null && !token.isExpired()) {
            return token;
        }
        try {
            Map<String, String> fields = new HashMap<>();
            fields.put("token", BasesLoginManager.getUserToken());
            String body = LittleHttpManager.getInstance().post(STS_PATH, fields);
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            if (json.get("code").getAsInt() != 0 || !json.has("data") || !json.get("data").isJsonObject()) {
                Log.e(TAG, "refreshStsToken: " + body);
                return null;
            }
            token = new Gson().fromJson(json.get("data"), StsTokenInfo.class);
            stsToken = token;
            return token;
        } catch (Exception e) {
            Log.e(TAG, "refreshStsToken: " + e);
            return null;
        }
    }

    /**
     * The same in the background; the answer reaches the listener, if any, on the main thread.
     */
    public void refreshStsToken(final OnStsResultListener listener) {
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                final StsTokenInfo token = refreshStsToken();
                if (listener == null) {
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (token != null) {
                            listener.onSuccess(token);
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        });
    }
}
