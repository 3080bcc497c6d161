/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which no registry here serves: the
 * options of one picker run, set by chained calls. Own code written from its callers.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the options, then {@link #forResult(int)} starts the picker, or
 * {@link #openExternalPreview(int, List)} shows pictures. Options that belong to parts this stand-in
 * does not have (crop editor, preview inside the grid, zoom animation, audio) are accepted and have
 * no effect.
 */
public class PictureSelectionModel {

    /** The loader the caller handed in; the picker's screens draw pictures with it. */
    static ImageEngine sImageEngine;

    private final PictureSelector mSelector;
    private final PictureSelectionConfig mConfig;

    PictureSelectionModel(PictureSelector selector, PictureSelectionConfig config) {
        mSelector = selector;
        mConfig = config;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        sImageEngine = engine;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        mConfig.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        mConfig.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mConfig.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mConfig.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        mConfig.imageSpanCount = imageSpanCount;
        return this;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mConfig.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean singleDirectReturn) {
        mConfig.isSingleDirectReturn = singleDirectReturn;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        mConfig.isCamera = camera;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mConfig.compress = compress;
        return this;
    }

    public PictureSelectionModel compressQuality(int quality) {
        mConfig.compressQuality = quality;
        return this;
    }

    /** Pictures up to this size, in KB, are not compressed. */
    public PictureSelectionModel minimumCompressSize(int sizeKb) {
        mConfig.minimumCompressSize = sizeKb;
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        mConfig.videoMaxSecond = seconds;
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        mConfig.videoMinSecond = seconds;
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        mConfig.videoQuality = quality;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        mConfig.recordVideoSecond = seconds;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyle) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    /** Saving from the preview by a long press; all callers leave it off, as it stays here. */
    public PictureSelectionModel isNotPreviewDownload(boolean download) {
        return this;
    }

    /** Starts the picker; the chosen files come back to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        if (mSelector.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(mSelector.getActivity(), PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_CONFIG, mConfig);
        mSelector.startForResult(intent, requestCode);
    }

    /** Shows the pictures full screen, one per page, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        if (mSelector.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(mSelector.getActivity(), PictureExternalPreviewActivity.class);
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position);
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_MEDIAS, new ArrayList<>(medias));
        intent.putExtra(PictureSelectorActivity.EXTRA_CONFIG, mConfig);
        mSelector.getActivity().startActivity(intent);
    }
}
