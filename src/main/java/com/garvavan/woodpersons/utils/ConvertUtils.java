package com.garvavan.woodpersons.utils;

/**
 * Conversions between the numbers and the texts that the calculators store. Text that is null or
 * not a number reads as 0.
 */
public class ConvertUtils {

    public static double stringToDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static long stringToLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public static String intToString(int i) {
        return String.valueOf(i);
    }
}
