/*
 * Removes an AppBarLayout's elevation shadow by clearing its outline provider.
 */
package com.garvavan.woodpersons.app;

import android.os.Build;

import com.google.android.material.appbar.AppBarLayout;

public class TablayoutManager {
    /**
     * 去掉appbarlayout的阴影
     */
    public static void removeTopShadow(AppBarLayout appBar) {
        // Outline providers exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            appBar.setOutlineProvider(null);
        }
    }

    public static void sdfs() {
    }
}
