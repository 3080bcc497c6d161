package com.garvavan.woodpersons.common.baseapp;

import com.garvavan.woodpersons.common.commonutils.SPUtils;

/**
 * Whether the one-time guide overlays are still to be shown.
 */
public class GuideManager {

    public static boolean isShowHomeGuideMain() {
        return !SPUtils.getSharedBooleanData("GUIDE_HOME_MAIN_SHOWN");
    }

    public static boolean isShowVideoGuide() {
        return !SPUtils.getSharedBooleanData("GUIDE_VIDEO_SHOWN");
    }

    /**
     * Marks the video guide as seen, so it is not shown again.
     */
    public static void haveShowVideoGuide() {
        SPUtils.setSharedBooleanData("GUIDE_VIDEO_SHOWN", true);
    }
}
