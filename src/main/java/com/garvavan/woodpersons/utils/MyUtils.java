package com.garvavan.woodpersons.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * Screen size helpers shared by the list and picture layouts.
 */
public class MyUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWith() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Tabs that fit side by side in the screen width share it (fixed mode); wider tabs scroll.
     */
    public static void dynamicSetTabLayoutMode(TabLayout tabLayout) {
        int tabWidth = 0;
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.measure(0, 0);
            tabWidth += tabView.getMeasuredWidth();
        }
        if (tabWidth <= getScreenWith()) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }
}
