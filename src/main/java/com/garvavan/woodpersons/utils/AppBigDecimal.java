package com.garvavan.woodpersons.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for the calculators' volumes and prices. Each double goes through its
 * short decimal form (Double.toString), so 0.1 + 0.2 gives 0.3 and not 0.30000000000000004.
 */
public class AppBigDecimal {

    public static double add(double v1, double v2) {
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    /**
     * 乘法，结果四舍五入保留 scale 位小数
     */
    public static double mul(double v1, double v2, int scale) {
        return decimal(v1).multiply(decimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 乘法，参数和结果都是数字文本，结果四舍五入保留 scale 位小数，例如 "50" × "0.8" 得 "40.00"
     */
    public static String mul(String v1, String v2, int scale) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static BigDecimal decimal(double v) {
        return new BigDecimal(Double.toString(v));
    }
}
