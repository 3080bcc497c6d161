/*
 * Date helpers built on SimpleDateFormat in the default locale, with a new formatter for each
 * call. compare_date parses both strings through getDateByFormat, and the current-date helpers
 * format through getStringByFormat.
 */
package com.garvavan.woodpersons.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats, parses and compares dates by pattern.
 */
public class TimeUtil {
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatMDHM = "MM-dd HH:mm";

    /**
     * 按格式解析日期字符串，解析失败返回 null
     */
    public static Date getDateByFormat(String strDate, String format) {
        try {
            // A formatter per call keeps SimpleDateFormat, which is not thread-safe, out of shared
            // state. Parsing is lenient by default, so a month of 13 rolls over into January of
            // the next year.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按格式输出日期
     */
    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 当前时间按格式输出
     */
    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    /**
     * 当前时间按 Calendar 字段（如 Calendar.DATE）偏移 offset 后按格式输出
     */
    public static String getCurrentDateByOffset(String format, int calendarField, int offset) {
        Calendar calendar = Calendar.getInstance();
        // add carries into larger fields, so an offset of -1 on Calendar.DATE from the first of a
        // month gives the last day of the previous month.
        calendar.add(calendarField, offset);
        return getStringByFormat(calendar.getTime(), format);
    }

    /**
     * 按格式比较两个日期：date1 晚于 date2 返回 1，相同返回 0，早于返回 -1；无法解析时返回 0
     */
    public static int compare_date(String date1, String date2, String format) {
        Date d1 = getDateByFormat(date1, format);
        Date d2 = getDateByFormat(date2, format);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // Only what the format reads takes part: under dateFormatYMD, parse ignores a trailing
        // time, so two times on the same day give 0.
        return d1.compareTo(d2);
    }
}
