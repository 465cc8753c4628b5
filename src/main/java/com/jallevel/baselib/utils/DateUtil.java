/*
 * Formats a Date with one of the pattern constants or any other SimpleDateFormat pattern.
 */
package com.jallevel.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

    /**
     * 按格式把日期转成字符串
     */
    public static String DateToStr(Date date, String format) {
        // A new formatter on each call means no SimpleDateFormat instance is shared across
        // threads.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
