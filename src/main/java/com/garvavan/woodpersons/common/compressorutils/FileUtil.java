/*
 * Static helpers with no shared state. One names picture files by number in the app's private
 * files directory, one deletes a file given its path, and one reads a video frame with
 * MediaMetadataRetriever and writes it out as a JPEG.
 */
package com.garvavan.woodpersons.common.compressorutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers for captured pictures and videos: numbered picture files, deleting a file and
 * saving a video's first frame as its cover.
 */
public class FileUtil {

    /**
     * 第 num 张拍照图片的保存文件（应用私有目录）
     */
    public static File getSaveFile(Context context, int num) {
        // For example, num 3 gives <filesDir>/pic3.jpg; the file is only named here, not created.
        return new File(context.getFilesDir(), "pic" + num + ".jpg");
    }

    /**
     * 删除文件，路径为空或文件不存在时什么也不做
     */
    public static void delFile(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        // isFile is false for directories and missing paths, so neither is deleted; the result of
        // delete is ignored.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 取视频第一帧保存为 JPEG 封面图，取不到画面时不生成文件
     */
    public static void getVideoThumbnail(String videoPath, String savePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(videoPath);
            // If setDataSource or the frame read throws, bitmap stays null and the method returns
            // below without writing a file.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // release runs in finally, so the retriever is freed even when reading failed; its
                // own errors are only logged.
                retriever.release();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return;
        }
        File file = new File(savePath);
        File dir = file.getParentFile();
        if (dir != null) {
            // Creates missing parent folders so the FileOutputStream can open savePath; a file
            // already there is overwritten.
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100. try-with-resources closes the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
