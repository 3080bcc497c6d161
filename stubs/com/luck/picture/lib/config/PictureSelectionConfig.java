/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which no registry here serves: the
 * options a caller sets for one picker run. Own code written from its callers.
 */
package com.luck.picture.lib.config;

import java.io.Serializable;

/** Options of one run, handed to the picker's activity in its intent. */
public class PictureSelectionConfig implements Serializable {

    /** PictureMimeType.ofImage() or ofVideo(). */
    public int mimeType = PictureMimeType.ofImage();
    /** Opens the camera at once instead of the gallery. */
    public boolean camera;
    public int themeStyleId;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int imageSpanCount = 4;
    public int selectionMode = PictureConfig.MULTIPLE;
    /** In single mode, a tap returns at once. */
    public boolean isSingleDirectReturn;
    /** The gallery shows a first cell that takes a photo or video. */
    public boolean isCamera = true;
    /** Picked pictures larger than minimumCompressSize (KB) get a JPEG copy of compressQuality. */
    public boolean compress;
    public int compressQuality = 80;
    public int minimumCompressSize = 100;
    /** Only videos of at least videoMinSecond and at most videoMaxSecond are listed (0: no bound). */
    public int videoMinSecond;
    public int videoMaxSecond;
    /** Recording quality (0 low, 1 high) and limit in seconds (0: none). */
    public int videoQuality = 1;
    public int recordVideoSecond;
}
