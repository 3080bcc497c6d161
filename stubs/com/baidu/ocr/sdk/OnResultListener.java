// Stand-in for the Baidu OCR SDK (com.baidu.ocr): a cloud OCR service that cannot be reached from
// this machine. Only the members the app calls.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * The outcome of an OCR call.
 */
public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
