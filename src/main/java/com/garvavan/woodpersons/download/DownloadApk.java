package com.garvavan.woodpersons.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.garvavan.aliyuncommon.upgrade.AutoUpgradeClient;
import com.garvavan.woodpersons.common.commonutils.SPUtils;

import java.io.File;

/**
 * Hands a downloaded update to the system's package installer.
 */
public class DownloadApk {

    /**
     * Installs the APK at path. A path that names no file (such as the path of the download's
     * content URI) is replaced by the file of the update download recorded under
     * DownloadManager.EXTRA_DOWNLOAD_ID. From Android 8 on, an app that may not install apps yet
     * first asks the user to allow it, when the activity of the update check is still there.
     */
    public static void startInstall(Context context, String path) {
        File apk = path == null ? null : new File(path);
        if (apk == null || !apk.isFile()) {
            long downloadId = SPUtils.getSharedlongData(context, DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            apk = DownLoadUtils.getInstance(context).getDownloadedFile(downloadId);
        }
        if (apk == null || !apk.isFile()) {
            Toast.makeText(context, "安装包不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !context.getPackageManager().canRequestPackageInstalls()
                && AutoUpgradeClient.getActivity() != null) {
            AutoUpgradeClient.showJumpToInstallSettingDialog();
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
