// Stand-in for the Baidu OCR SDK (com.baidu.ocr): a cloud OCR service that cannot be reached from
// this machine. Only the members the app calls.
// The token call always succeeds. Recognition reads the image with tesseract (Tesseract) on a worker
// thread and answers on the main thread, in the service's JSON form, with one entry per line read.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * The OCR client.
 */
public class OCR {

    private static OCR instance;

    private AccessToken accessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        accessToken = new AccessToken(UUID.randomUUID().toString());
        listener.onResult(accessToken);
    }

    /**
     * Recognises the text of an image file. The answer is JSON with "words_result" (one
     * {"words": line} per line read, top down), "words_result_num" and "log_id"; an image that
     * can't be read fails.
     */
    public void recognizeAccurateBasic(File image, OnResultListener<String> listener) {
        if (accessToken == null) {
            listener.onError(new OCRError("access token not initialised"));
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JsonArray words = new JsonArray();
                for (String line : Tesseract.lines(image)) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("words", line);
                    words.add(entry);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("log_id", System.currentTimeMillis());
                answer.addProperty("words_result_num", words.size());
                answer.add("words_result", words);
                main.post(() -> listener.onResult(answer.toString()));
            } catch (IOException e) {
                main.post(() -> listener.onError(new OCRError("image not readable: " + image.getAbsolutePath())));
            }
        }).start();
    }

    public void release() {
        accessToken = null;
    }
}
