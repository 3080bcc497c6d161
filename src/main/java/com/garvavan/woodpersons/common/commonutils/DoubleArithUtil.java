package com.garvavan.woodpersons.common.commonutils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for doubles (prices, points, lengths): each operand goes through its
 * short decimal form, so 0.1 * 3 gives 0.3 and not 0.30000000000000004.
 */
public class DoubleArithUtil {
    /**
     * 除法默认保留的小数位数
     */
    private static final int DEF_DIV_SCALE = 10;

    /**
     * 减法 v1 - v2
     */
    public static double sub(double v1, double v2) {
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    /**
     * 乘法 v1 * v2
     */
    public static double mul(double v1, double v2) {
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    /**
     * 除法 v1 / v2，保留 10 位小数，四舍五入。v2 为 0 时抛出 ArithmeticException。
     */
    public static double div(double v1, double v2) {
        return decimal(v1).divide(decimal(v2), DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 四舍五入，保留 scale 位小数
     */
    public static double round(double v, int scale) {
        return decimal(v).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static BigDecimal decimal(double v) {
        return new BigDecimal(Double.toString(v));
    }
}
