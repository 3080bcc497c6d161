package com.garvavan.aliyuncommon.upgrade;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.qupaiokhttp.StringHttpRequestCallback;
import com.garvavan.aliyuncommon.utils.ToastUtils;
import com.garvavan.woodpersons.common.commonutils.SPUtils;
import com.garvavan.woodpersons.download.DownLoadUtils;
import com.garvavan.woodpersons.download.DownloadApk;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

/**
 * Checks the server for a newer version of the app, offers it, downloads the APK with the system's
 * DownloadManager and installs it (the download's end reaches ApkInstallReceiver).
 * The activity that starts a check answers its requests: 10001 (automatic check) and 10002 (check
 * asked for by the user) for the storage permission, 10003 for the return from the app's settings,
 * 10004 for the return from the permission to install unknown apps.
 * Show type 0 is the automatic check: it stays silent unless there is a new version; show type 1
 * also tells the user when there is none or the check failed.
 */
public class AutoUpgradeClient {

    private static final String TAG = "AutoUpgradeClient";
    private static final String CHECK_URL = "https://appserver.example/public/index.php/Aliyun/getNewVersion";

    private static WeakReference<Activity> activityRef = new WeakReference<>(null);
    private static AlertDialog showingDialog;
    private static WeakReference<Activity> dialogActivityRef = new WeakReference<>(null);

    public static void checkUpgrade(final Activity activity, final int showType) {
        activityRef = new WeakReference<>(activity);
        HttpRequest.get(CHECK_URL, null, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String data) {
                UpgradeBean bean;
                try {
                    bean = new Gson().fromJson(data, UpgradeBean.class);
                } catch (Exception e) {
                    Log.e(TAG, "checkUpgrade: " + e);
                    bean = null;
                }
                if (activity.isFinishing()) {
                    return;
                }
                if (bean == null) {
                    if (showType == 1) {
                        ToastUtils.showInCenter(activity, "检查更新失败");
                    }
                } else if (bean.getVersionCode() > getVersionCode(activity)) {
                    offerUpgrade(activity, showType, bean);
                } else if (showType == 1) {
                    ToastUtils.showInCenter(activity, "已是最新版本");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.e(TAG, "checkUpgrade: " + errorCode + " " + msg);
                if (showType == 1 && !activity.isFinishing()) {
                    ToastUtils.showInCenter(activity, "检查更新失败");
                }
            }
        });
    }

    /**
     * Before Android 10 the APK goes to the shared Download folder, which needs the storage
     * permission; it is asked for first, and the activity checks again once it is granted.
     */
    private static void offerUpgrade(final Activity activity, int showType, final UpgradeBean bean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    showType == 0 ? 10001 : 10002);
            return;
        }
        if (showingDialog != null && showingDialog.isShowing() && dialogActivityRef.get() == activity) {
            return;
        }
        String message = TextUtils.isEmpty(bean.getContent()) ? "是否更新到新版本？" : bean.getContent();
        showingDialog = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + bean.getVersionName())
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(activity, bean);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
        dialogActivityRef = new WeakReference<>(activity);
    }

    private static void download(Context context, UpgradeBean bean) {
        if (TextUtils.isEmpty(bean.getUrl())) {
            ToastUtils.showInCenter(context, "下载地址无效");
            return;
        }
        String fileName = context.getPackageName() + "_" + bean.getVersionCode() + ".apk";
        long id = DownLoadUtils.getInstance(context).download(bean.getUrl(), fileName,
                "新版本 " + bean.getVersionName());
        SPUtils.setSharedlongData(context, android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id);
        ToastUtils.showInCenter(context, "正在后台下载新版本");
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Installs the downloaded APK, once installing unknown apps has been allowed.
     */
    public static void installProcess(Activity activity) {
        activityRef = new WeakReference<>(activity);
        DownloadApk.startInstall(activity, SPUtils.getSharedStringData("downloadApk"));
    }

    /**
     * Asks the user to allow this app to install apps, in the system settings (answered with
     * 10004). Needs the activity of the last check.
     */
    public static void showJumpToInstallSettingDialog() {
        final Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("安装新版本需要允许安装未知应用，请去设置中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, 10004);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Asks the user to grant the storage permission in the app's settings (answered with 10003),
     * after it was refused for good. Needs the activity of the last check.
     */
    public static void showDialogTipUserGoToAppSettting() {
        final Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("存储权限不可用")
                .setMessage("下载新版本需要存储权限，请在应用设置中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, 10003);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The activity of the last check, while it is alive; null otherwise.
     */
    public static Activity getActivity() {
        return activityRef.get();
    }
}
