/*
 * Reacts to DownloadManager broadcasts. A completed download whose id matches the one saved in
 * preferences is handed to DownloadApk for installation, with its path first stored under
 * "downloadApk". A tap on the download notification opens the system downloads screen.
 */
package com.garvavan.woodpersons.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.garvavan.woodpersons.MyApp;
import com.garvavan.woodpersons.common.commonutils.SPUtils;

public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Defaults to -1 when the intent carries no id; if no id was saved either, installApk's
        // stored default of -1 then matches it.
        long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        //判断下载完成的广播
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
          //直接调用安装
            Log.e(context.getPackageName(), "installApk111  "+completeDownloadId);
            installApk(context, completeDownloadId);
        }
        //点击通知栏跳出下载管理界面
        else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            Log.e("点击", "点击:ACTION_NOTIFICATION_CLICKED ");
            Log.e("通知", "onReceive: "+DownLoadUtils.getInstance(context).getDownloadStatus(completeDownloadId) );
            Intent intent1 = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // A receiver's context is not an Activity, and starting an activity from such a
            // context requires a new task.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }
    }



    /**
     * 安装文件
     */
    private void installApk(Context context, long completeDownloadId) {
        Log.e(context.getPackageName(), "installApk asd: "+completeDownloadId);
        // Only the download this app recorded is installed; completions of other downloads are
        // ignored.
        if (completeDownloadId ==
                SPUtils.getSharedlongData(MyApp.getAppContext(), DownloadManager.EXTRA_DOWNLOAD_ID, -1L)) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = downloadManager.getUriForDownloadedFile(completeDownloadId);
            if (uri != null) {
                Log.e("downloadUri.getPath() ", "installApk: "+uri.getPath() );
                SPUtils.setSharedStringData("downloadApk",uri.getPath());
                DownloadApk.startInstall(context, uri.getPath());
            } else {
                // A null URI means no downloaded file is available for this id, so the user gets a
                // failure toast instead of an install.
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
