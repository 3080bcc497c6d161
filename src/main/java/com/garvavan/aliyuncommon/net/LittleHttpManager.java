package com.garvavan.aliyuncommon.net;

import android.content.Context;

import com.garvavan.aliyuncommon.utils.Constants;
import com.garvavan.woodpersons.common.http.BaseHttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests of the video module to the app's server. They leave through the app's shared
 * OkHttpClient, so they are signed like every other form post. init also sets up the folder that
 * recordings and covers are written to.
 */
public class LittleHttpManager {

    private static final String BASE_URL = "https://appserver.example/public/index.php/";

    private static class Holder {
        private static final LittleHttpManager INSTANCE = new LittleHttpManager();
    }

    private OkHttpClient client;

    private LittleHttpManager() {
    }

    public static LittleHttpManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context) {
        new BaseHttpManager().init();
        client = BaseHttpManager.okHttpClient;
        Constants.SDCardConstants.init(context.getApplicationContext());
    }

    /**
     * Posts the fields as a form to a path of the server and returns the body. Runs on the
     * calling thread; an HTTP error status is thrown as IOException.
     */
    public String post(String path, Map<String, String> fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        Request request = new Request.Builder().url(BASE_URL + path).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + path);
            }
            return response.body().string();
        }
    }
}
