/*
 * Listener that receives an image as a ByteBuffer, with its width, height and camera info.
 */
package com.qu.preview.callback;

import android.hardware.Camera;

import java.nio.ByteBuffer;

public interface OnPictureCallBack {
    void onPictureBufferBack(int w, int h, Camera.CameraInfo info, ByteBuffer buffer);
}
