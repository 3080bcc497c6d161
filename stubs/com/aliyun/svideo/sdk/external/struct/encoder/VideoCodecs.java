/*
 * Stand-in for the Aliyun short-video SDK (not served): a recorder setting, as the app passes it
 * to its recorder. Own code, written from the app's callers.
 */
package com.aliyun.svideo.sdk.external.struct.encoder;

/**
 * Encoder of a recorded video.
 */
public enum VideoCodecs {
    H264_SOFT_OPENH264
}
