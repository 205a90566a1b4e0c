/*
 * Converts between text, Date and millisecond timestamps with SimpleDateFormat in the default
 * locale and time zone, building a new formatter on each call. It also renders millisecond
 * durations as zero-padded hours, minutes and seconds. parse prints the error and returns null
 * when the text does not match.
 */
package com.zalsafen.moku.planet.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {


    /**
     * 根据指定格式 将字符串转换成Date 如 2016-08-22
     */
    public static Date parse(String source, String format) {
        Date d = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            d = sdf.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }


    //将时间戳按指定格式转换成字符串，格式为空时使用默认格式
    public static String format2(long timestamp, String format) {
        SimpleDateFormat sdf;
        if (TextUtils.isEmpty(format)) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            sdf = new SimpleDateFormat(format);
        }

        Date date = new Date(timestamp);
        return sdf.format(date);
    }


    public static String formatDuration(long times) {
        // Example: 3,725,000 ms gives 01:02:05.
        return formatDurationWithSeparators(times, ":", ":", "");
    }

    public static String formatDurationWithSeparators(long times, String hhSeparators, String mmSeparators, String ssSuffix) {
        int ss = 1000;
        // Hours do not wrap at 24, and each part gets one leading zero only when it has one digit,
        // so 90,061,000 ms gives 25:01:01.
        long second = times / ss % 60;
        long minute = times / ss / 60 % 60;
        long hour = times / ss / 60 / 60;
        StringBuilder sb = new StringBuilder();
        String hhh = String.valueOf(hour);
        String mmm = String.valueOf(minute);
        String sss = String.valueOf(second);
        if (hhh.length() < 2) {
            sb.append("0");
        }
        sb.append(hour);
        // A null or empty separator falls back to a colon, so neither separator can be dropped,
        // whereas an empty suffix is simply omitted.
        if (TextUtils.isEmpty(hhSeparators)) {
            sb.append(":");
        } else {
            sb.append(hhSeparators);
        }
        if (mmm.length() < 2) {
            sb.append("0");
        }

        sb.append(minute);
        if (TextUtils.isEmpty(mmSeparators)) {
            sb.append(":");
        } else {
            sb.append(mmSeparators);
        }
        if (sss.length() < 2) {
            sb.append("0");
        }
        sb.append(second);
        if (!TextUtils.isEmpty(ssSuffix)) {
            sb.append(ssSuffix);
        }
        return sb.toString();
    }
}
