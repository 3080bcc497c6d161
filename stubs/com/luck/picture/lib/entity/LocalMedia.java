/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which no registry here serves: one
 * picked picture or video. Own code written from its callers.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * A picked file. path is the original; compressPath is set (with compressed) when the picker made a
 * smaller copy; cutPath (with cut) when it was cropped; androidQToPath is a copy inside the app's
 * cache that the app can read on Android 10 and later. chooseModel is PictureMimeType.ofImage() or
 * ofVideo(); duration is in milliseconds.
 */
public class LocalMedia implements Serializable {

    private long id;
    private String path;
    private String compressPath;
    private String cutPath;
    private String androidQToPath;
    private long duration;
    private boolean compressed;
    private boolean cut;
    private int position;
    private int chooseModel;
    private String mimeType;
    private int width;
    private int height;
    private long size;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, int chooseModel, String mimeType) {
        this.path = path;
        this.duration = duration;
        this.chooseModel = chooseModel;
        this.mimeType = mimeType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getChooseModel() {
        return chooseModel;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
