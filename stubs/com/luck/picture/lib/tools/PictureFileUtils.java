/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib), which no registry here serves: the
 * picker's cache of photos taken, compressed copies and Android 10 copies. Own code written from its
 * callers.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

/** The picker keeps its files under the app's cache, in one folder per media kind. */
public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** The picker's cache folder for a media kind (PictureMimeType.ofImage() or ofVideo()), created. */
    public static File getCacheDir(Context context, int mimeType) {
        File dir = new File(new File(context.getCacheDir(), "picture_selector"),
                mimeType == PictureMimeType.ofVideo() ? "video" : "image");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the picker's cached files of one media kind. */
    public static void deleteCacheDirFile(Context context, int mimeType) {
        deleteContents(getCacheDir(context, mimeType));
    }

    /** Deletes all of the picker's cached files. */
    public static void deleteAllCacheDirFile(Context context) {
        deleteContents(new File(context.getCacheDir(), "picture_selector"));
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
