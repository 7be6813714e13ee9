/*
 * Builds a local-time stamp, 14 digits for four-digit years, by reading each Calendar field and
 * zero-padding every field except the year to two digits.
 */
package com.calrovel.util;

import java.util.Calendar;

/**
 * 时间戳工具类 格式YYYYMMDDHHMMSS
 */
public class TimestampUtil {

    /**
     * 获取当前时间戳 格式YYYYMMDDHHMMSS
     *
     * @return 时间戳
     */
    public static String getCurrentTimestamp() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so one is added; e.g. March is 2 here and prints as "03".
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        String mon;
        String day1;
        String hour1;
        String minute1;
        String second1;
        mon = month >= 10 ? month + "" : "0" + month;
        day1 = day >= 10 ? day + "" : "0" + day;
        hour1 = hour >= 10 ? hour + "" : "0" + hour;
        minute1 = minute >= 10 ? minute + "" : "0" + minute;
        second1 = second >= 10 ? second + "" : "0" + second;

        // Plain concatenation with padded parts; e.g. hour 9, minute 5, second 7 end the string
        // with "090507".
        return year + "" + mon + "" + day1 + "" + hour1 + "" + minute1 + "" + second1;
    }
}
