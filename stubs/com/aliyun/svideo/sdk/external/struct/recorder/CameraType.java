/*
 * Stand-in for the Aliyun short-video SDK (not served): a recorder setting, as the app passes it
 * to its recorder. Own code, written from the app's callers.
 */
package com.aliyun.svideo.sdk.external.struct.recorder;

/**
 * The camera a recording starts with.
 */
public enum CameraType {
    BACK
}
