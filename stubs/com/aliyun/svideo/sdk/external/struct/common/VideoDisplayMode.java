/*
 * Stand-in for the Aliyun short-video SDK (not served): a recorder setting, as the app passes it
 * to its recorder. Own code, written from the app's callers.
 */
package com.aliyun.svideo.sdk.external.struct.common;

/**
 * How a video is fitted to the output frame; FILL crops it to fill the frame.
 */
public enum VideoDisplayMode {
    FILL
}
