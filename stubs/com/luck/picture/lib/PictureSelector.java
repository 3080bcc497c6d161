/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which no registry here serves: the
 * entry point of the picture and video picker. Own code written from its callers.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the picker from an activity or fragment: {@link #openGallery(int)} and
 * {@link #openCamera(int)} return the chosen files to onActivityResult, where
 * {@link #obtainMultipleResult(Intent)} reads them; {@link #themeStyle(int)} leads to the picture
 * preview and {@link #externalPictureVideo(String)} plays a video.
 */
public final class PictureSelector {

    static final String EXTRA_RESULT = "picture_selector_result";

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** Picks from the device's pictures or videos (PictureMimeType.ofImage() / ofVideo()). */
    public PictureSelectionModel openGallery(int mimeType) {
        PictureSelectionConfig config = new PictureSelectionConfig();
        config.mimeType = mimeType;
        return new PictureSelectionModel(this, config);
    }

    /** Takes a photo or records a video (PictureMimeType.ofImage() / ofVideo()). */
    public PictureSelectionModel openCamera(int mimeType) {
        PictureSelectionConfig config = new PictureSelectionConfig();
        config.mimeType = mimeType;
        config.camera = true;
        return new PictureSelectionModel(this, config);
    }

    /** Starts options for the picture preview with this theme. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        PictureSelectionConfig config = new PictureSelectionConfig();
        config.themeStyleId = themeStyleId;
        return new PictureSelectionModel(this, config);
    }

    /** Plays the video at path (a local file or an http(s) URL) full screen. */
    public void externalPictureVideo(String path) {
        if (mActivity == null) {
            return;
        }
        Intent intent = new Intent(mActivity, PictureVideoPlayActivity.class);
        intent.putExtra(PictureVideoPlayActivity.EXTRA_PATH, path);
        mActivity.startActivity(intent);
    }

    /** The files chosen, from the picker's result intent; empty when there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            Serializable result = data.getSerializableExtra(EXTRA_RESULT);
            if (result instanceof List) {
                return (List<LocalMedia>) result;
            }
        }
        return new ArrayList<>();
    }

    Activity getActivity() {
        return mActivity;
    }

    /** Starts an activity for a result through the fragment when the picker was created from one. */
    void startForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else if (mActivity != null) {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
