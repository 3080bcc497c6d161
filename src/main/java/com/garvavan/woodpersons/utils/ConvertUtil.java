/*
 * Rounds doubles half up to a given scale and formats them as plain decimal strings, both through
 * BigDecimal.
 */
package com.garvavan.woodpersons.utils;

import java.math.BigDecimal;

public class ConvertUtil {
    /**
     * 处理double类型运算的丢失精度通用方法
     *
     * @param number1
     * @param scale   希望保留的位数
     */
    public static double doubleTwoData(double number1, int scale) {
        // Parsing Double.toString rather than the binary value makes 2.675 round to 2.68 at scale
        // 2 instead of 2.67; NaN or infinity throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(number1));
        BigDecimal bigDecimal1 = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        double v = bigDecimal1.doubleValue();
        return v;
    }
    /**
     * 处理double类型运算的丢失精度通用方法
     *
     * @param number1
     */
    public static String doubleTwoString(double number1) {
        BigDecimal bigDecimal = new BigDecimal(Double.toString(number1));
        // Drops trailing zeros and exponent notation: 1.50 becomes "1.5" and 1e-5 becomes
        // "0.00001".
        String s = bigDecimal.stripTrailingZeros().toPlainString();
        return s;
    }

    public static String doubleTwoString(double number1,int i) {
        double v = doubleTwoData(number1, i);
        BigDecimal bigDecimal = new BigDecimal(Double.toString(v));
        String s = bigDecimal.stripTrailingZeros().toPlainString();

        return s;
    }
}
