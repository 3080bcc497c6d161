/*
 * Validates input strings against precompiled patterns that must match the whole string; each
 * check returns false for null.
 */
package com.garvavan.woodpersons.common.commonutils;

import java.util.regex.Pattern;

/**
 * Checks the format of user input: phone numbers, plain numbers and Chinese text.
 */
public class FormatUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Digits with an optional fractional part: "5.9" passes, while "-5", ".5" and "5." fail.
     */
    private static final Pattern NO_NEG_NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    /**
     * Covers the basic CJK ideograph block only, so an empty name, spaces or a middle dot fail.
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    /**
     * 是否为手机号：11 位，以 1 开头，第二位 3-9
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * 是否为非负数（整数或小数，如 5、5.9）
     */
    public static boolean isNoNegNumber(String str) {
        return str != null && NO_NEG_NUMBER.matcher(str).matches();
    }

    /**
     * 是否全为数字
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * 是否全为汉字
     */
    public static boolean checkNameChese(String name) {
        return name != null && CHINESE.matcher(name).matches();
    }
}
