package com.garvavan.aliyuncommon.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows short messages as toasts, either at the system's default place or in the middle of the
 * screen. The duration is one of Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
public class ToastUtils {

    public static void show(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void showInCenter(Context context, String content) {
        showInCenter(context, content, Toast.LENGTH_SHORT);
    }

    public static void showInCenter(Context context, String content, int duration) {
        Toast toast = Toast.makeText(context, content, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
