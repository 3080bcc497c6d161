/*
 * Stand-in for the qupaiokhttp library (com.aliyun.qupaiokhttp), which no registry here serves: the
 * callback of a request whose answer is read as text. Own code written from its callers.
 */
package com.aliyun.qupaiokhttp;

/**
 * Told on the main thread how a request of {@link HttpRequest} ended: {@link #onSuccess(String)} with
 * the body of a 2xx answer, otherwise {@link #onFailure(int, String)}.
 */
public class StringHttpRequestCallback {

    public StringHttpRequestCallback() {
    }

    protected void onSuccess(String data) {
    }

    /**
     * @param errorCode the HTTP status, or -1 when no answer came
     * @param msg       what went wrong
     */
    public void onFailure(int errorCode, String msg) {
    }
}
