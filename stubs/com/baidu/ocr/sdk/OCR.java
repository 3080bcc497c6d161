// Stand-in for the Baidu OCR SDK (com.baidu.ocr): a cloud OCR service that cannot be reached from
// this machine. Only the members the app calls.
// The token call always succeeds. Recognition checks the image file and answers, in the service's JSON
// form, that no words were found, so the user types the wagon numbers in.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

import java.io.File;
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
     * Recognises the text of an image file. The answer is JSON with "words_result" (the lines
     * found, none here), "words_result_num" and "log_id".
     */
    public void recognizeAccurateBasic(File image, OnResultListener<String> listener) {
        if (accessToken == null) {
            listener.onError(new OCRError("access token not initialised"));
            return;
        }
        if (!image.isFile() || image.length() == 0) {
            listener.onError(new OCRError("image not readable: " + image.getAbsolutePath()));
            return;
        }
        listener.onResult("{\"log_id\":" + System.currentTimeMillis() + ",\"words_result_num\":0,\"words_result\":[]}");
    }

    public void release() {
        accessToken = null;
    }
}
