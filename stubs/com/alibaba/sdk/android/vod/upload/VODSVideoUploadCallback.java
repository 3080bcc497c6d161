/*
 * Stand-in for the Aliyun VOD short-video upload SDK (not served): the callback of an upload, with
 * the members the app implements. Own code, written from the app's callers.
 */
package com.alibaba.sdk.android.vod.upload;

/**
 * Reports one upload of a video with its cover. Called on the upload's worker thread.
 */
public interface VODSVideoUploadCallback {

    void onUploadSucceed(String videoId, String imageUrl);

    void onUploadFailed(String code, String message);

    void onUploadProgress(long uploadedSize, long totalSize);

    /**
     * The credentials of the session have expired; the upload waits for refreshSTSToken.
     */
    void onSTSTokenExpried();

    void onUploadRetry(String code, String message);

    void onUploadRetryResume();
}
