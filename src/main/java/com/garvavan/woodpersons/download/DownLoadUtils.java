package com.garvavan.woodpersons.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Downloads the app's update through the system DownloadManager and reads back how a download
 * stands. Its end is announced by the system to ApkInstallReceiver.
 */
public class DownLoadUtils {

    private static DownLoadUtils instance;
    private final Context context;
    private final DownloadManager downloadManager;

    private DownLoadUtils(Context context) {
        this.context = context.getApplicationContext();
        downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static synchronized DownLoadUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DownLoadUtils(context);
        }
        return instance;
    }

    /**
     * Queues the APK at url under fileName in the Download folder (the shared one before Android
     * 10, the app's own from then on) and returns the download's id.
     */
    public long download(String url, String fileName, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        } else {
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        }
        return downloadManager.enqueue(request);
    }

    /**
     * One of DownloadManager.STATUS_*, or -1 for an unknown id.
     */
    public int getDownloadStatus(long downloadId) {
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        }
        return -1;
    }

    /**
     * The file of a finished download, null while it runs, after it failed or for an unknown id.
     */
    public File getDownloadedFile(long downloadId) {
        try (Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
            if (cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                String localUri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                if (localUri != null) {
                    return new File(Uri.parse(localUri).getPath());
                }
            }
        }
        return null;
    }
}
