/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which no registry here serves:
 * the kinds of media. Own code written from its callers (they build LocalMedia with 1 for images and
 * 2 for videos).
 */
package com.luck.picture.lib.config;

/** Media kinds, as the chooseModel of a LocalMedia. */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
