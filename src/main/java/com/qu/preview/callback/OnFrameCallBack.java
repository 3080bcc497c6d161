/*
 * Camera listener that receives preview frame bytes with their size and camera info, chooses a
 * preview size from a list and a default, and learns when opening fails.
 */
package com.qu.preview.callback;

import android.hardware.Camera;

import java.util.List;

public interface OnFrameCallBack {
    void onFrameBack(byte[] data, int w, int h, Camera.CameraInfo info);
    Camera.Size onChoosePreviewSize(List<Camera.Size> sizes, Camera.Size def);
    void openFailed();
}
