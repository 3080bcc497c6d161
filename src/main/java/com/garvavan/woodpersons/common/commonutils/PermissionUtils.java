/*
 * Checks runtime permissions through ContextCompat and offers the storage pair as a ready-made
 * group to pass in.
 */
package com.garvavan.woodpersons.common.commonutils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks by group.
 */
public class PermissionUtils {
    /**
     * 存储权限组
     */
    public static final String[] PERMISSION_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 检查权限组：有任一权限未授予时返回 true（仍需去申请或去设置里打开），全部已授予时返回 false
     */
    public static boolean isAnyPermissionDenied(Context context, String[] permissions) {
        // Stops at the first permission that is not granted; an empty array returns false, as if
        // all were granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
