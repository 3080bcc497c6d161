package com.garvavan.aliyuncommon.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Constants of the video module.
 */
public class Constants {

    /**
     * Where recorded videos and their cover pictures are written.
     */
    public static class SDCardConstants {
        /**
         * Folder path ending with a separator, so a file name can be appended directly. It points
         * at the app's own Movies folder once init has run.
         */
        public static String OUTPUT_PATH_DIR = Environment.getExternalStorageDirectory() + File.separator;

        /**
         * Points OUTPUT_PATH_DIR at the app's external files folder (internal storage when there
         * is no external storage) and creates the folder.
         */
        public static void init(Context context) {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (dir == null) {
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_MOVIES);
            }
            dir.mkdirs();
            OUTPUT_PATH_DIR = dir.getAbsolutePath() + File.separator;
        }
    }
}
