// Stand-in for the Baidu OCR SDK (com.baidu.ocr): a cloud OCR service that cannot be reached from
// this machine. Only the members the app calls.
package com.baidu.ocr.sdk.model;

/**
 * The token that OCR calls need.
 */
public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
