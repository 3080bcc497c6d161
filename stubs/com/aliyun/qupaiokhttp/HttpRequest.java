/*
 * Stand-in for the qupaiokhttp library (com.aliyun.qupaiokhttp), which no registry here serves:
 * plain GET and POST requests. Own code written from its callers; it hands on to OkHttp 3.
 */
package com.aliyun.qupaiokhttp;

import android.os.Handler;
import android.os.Looper;

import com.garvavan.woodpersons.common.http.BaseHttpManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Sends requests on OkHttp's threads and reports the answer to the callback on the main thread. */
public class HttpRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpRequest() {
    }

    /** GET, with the params (may be null) added to the query. */
    public static void get(String url, RequestParams params, StringHttpRequestCallback callback) {
        HttpUrl httpUrl = HttpUrl.get(resolveUrl(url));
        if (params != null) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (String[] part : params.formParts) {
                builder.addQueryParameter(part[0], part[1]);
            }
            httpUrl = builder.build();
        }
        send(new Request.Builder().url(httpUrl).get().build(), callback);
    }

    /** POST, with the params (may be null) as a url-encoded form. */
    public static void post(String url, RequestParams params, StringHttpRequestCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (String[] part : params.formParts) {
                form.add(part[0], part[1]);
            }
        }
        send(new Request.Builder().url(resolveUrl(url)).post(form.build()).build(), callback);
    }

    /**
     * Every request URL passes here, and only here, before it is sent: the app's setting
     * (BaseHttpManager.standInUrl, system property woodpersons.server) may point it at a stand-in
     * server on this machine.
     */
    static String resolveUrl(String url) {
        return BaseHttpManager.standInUrl(HttpUrl.get(url)).toString();
    }

    private static void send(Request request, final StringHttpRequestCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    if (response.isSuccessful()) {
                        MAIN.post(() -> {
                            if (callback != null) {
                                callback.onSuccess(body);
                            }
                        });
                    } else {
                        deliverFailure(callback, response.code(), response.message());
                    }
                } catch (IOException e) {
                    deliverFailure(callback, -1, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverFailure(final StringHttpRequestCallback callback, final int code, final String msg) {
        MAIN.post(() -> {
            if (callback != null) {
                callback.onFailure(code, msg);
            }
        });
    }
}
