/*
 * Listener that receives raw audio as a byte array together with an explicit length.
 */
package com.qu.preview.callback;

public interface OnAudioCallBack {
    void onAudioDataBack(byte[] data, int dataLength);
}
