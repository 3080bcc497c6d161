// Stand-in for the Baidu OCR SDK (com.baidu.ocr): a cloud OCR service that cannot be reached from
// this machine. Only the members the app calls.
package com.baidu.ocr.sdk.exception;

/**
 * An OCR call that failed.
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
