package com.garvavan.aliyuncommon.utils;

/**
 * The same guard against repeated taps as the common library's FastClickUtil, under the name the
 * video module's callers use. Both names share one record of the last tap.
 */
public class FastClickUtil {

    /**
     * True when this tap follows the previous one too closely and should be ignored.
     */
    public static boolean isFastClick() {
        return com.garvavan.woodpersons.common.commonutils.FastClickUtil.isFastClick();
    }
}
