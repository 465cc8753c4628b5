/*
 * Turns timestamp strings in "yyy/MM/dd HH:mm:ss" form into relative labels for display. timeLogic
 * parses the string with strToDate, measures the seconds elapsed until now, and picks a seconds,
 * minutes, hours, yesterday or day-before-yesterday label. Older or future times fall back to
 * dateToString, which prints only the day for the current year and the full date and time
 * otherwise. Two further helpers return the previous and the next month number from today. The two
 * formatters are shared static SimpleDateFormat instances.
 */
package com.seldavel.caiyiquan.helper;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NewsTimeHelper {
    public static String DATE_FORMAT = "yyy/MM/dd HH:mm:ss";
    private static SimpleDateFormat DATE_FORMAT_TILL_SECOND = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private static SimpleDateFormat DATE_FORMAT_TILL_DAY_CURRENT_YEAR = new SimpleDateFormat("yyyy/MM/dd");


    /**
     * 时间逻辑
     *
     * @param dateTime
     * @return
     */
    public static String timeLogic(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.DAY_OF_MONTH);
        long currentTime = calendar.getTimeInMillis();
        // An empty or unparsable dateTime gives null here, and setTime then throws, so callers
        // must pass a timestamp in DATE_FORMAT.
        Date date = strToDate(dateTime, DATE_FORMAT);
        calendar.setTime(date);
        long timeTime = calendar.getTimeInMillis();
        // Whole seconds, truncated. Example: a time 150 seconds ago gives 150, which falls in the
        // minutes band as 150/60 = 2 minutes.
        long diffTime = (currentTime - timeTime) / 1000;
        StringBuffer sb = new StringBuffer();
        // A difference of 0 (the same second) or a future time is not above 0, so it drops to the
        // final else and shows the formatted date.
        if (diffTime > 0 && diffTime < 60) {
            sb.append(diffTime + "秒前");
        } else if (diffTime >= 60 && diffTime < 60 * 60) {
            sb.append(diffTime / 60 + "分钟前");
        } else if (diffTime >= 60 * 60 && diffTime < 24 * 60 * 60) {
            sb.append(diffTime / (60 * 60) + "小时前");
        } else if (diffTime >= 24 * 60 * 60 && diffTime < 2 * 24 * 60 * 60) {
            sb.append("昨天");
        } else if (diffTime >= 2 * 24 * 60 * 60 && diffTime < 3 * 24 * 60 * 60) {
            sb.append("前天");
        } else if(diffTime >= 3 * 24 * 60 * 60) {
            return dateToString(dateTime, DATE_FORMAT);
        }else {
            return dateToString(dateTime, DATE_FORMAT);
        }
        return sb.toString();
    }
    /**
     * 时间格式转换
     *
     * @param timeString
     * @param rule
     * @return
     */
    public static String dateToString(String timeString, String rule) {
        Date date = strToDate(timeString, rule);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Example: a date in the current year prints as "yyyy/MM/dd" without the time, while a
        // date from another year keeps the time down to the second.
        return calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? DATE_FORMAT_TILL_DAY_CURRENT_YEAR.format(date) : DATE_FORMAT_TILL_SECOND.format(date);
    }

    /**
     *获得上个月份
     *
     * @return
     */
    public static int getLastMonth(){
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; in January the previous month
        // wraps to 12.
        return c.get(Calendar.MONTH)+1;
    }

    /**
     *获得下个月
     *
     * @return
     */
    public static int getNextMonth(){
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, +1);
        // In December this wraps round to 1.
        return c.get(Calendar.MONTH)+1;
    }


    /**
     * 将字符串日期转化为DATE类型
     *
     * @param dateString
     * @param rule
     * @return
     */
    public static Date strToDate(String dateString, String rule) {
        Date date = null;

        // Null or empty input returns null without parsing; a parse failure prints the stack trace
        // and also returns null.
        if (!TextUtils.isEmpty(dateString)) {
            DateFormat df = new SimpleDateFormat(rule);
            try {
                date = df.parse(dateString);
            } catch (ParseException e) {
                // 日期解析异常 ...
                e.printStackTrace();
            }
        }
        return date;
    }


}
