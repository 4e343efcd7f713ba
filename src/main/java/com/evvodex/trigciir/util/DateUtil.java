/*
 * Converts between text times and millisecond timestamps in the device's default time zone, and
 * also gives a weekday index that starts at Monday.
 */
package com.evvodex.trigciir.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 用于实现时间转换的工具类
 */
public class DateUtil {
    private static int parseInt(String numStr) {
        return Integer.parseInt(numStr);
    }

    /**
     * 以yyyy-MM-dd HH:mm的格式对时间进行截取，用于设置对应的时间
     * @param time 需要转换的时间
     * @return long 返回值的一维时间戳
     */
    public static long splitDateTime(String time) {
        // Reads fixed positions of yyyy-MM-dd HH:mm. The year is reduced by 1900 and the month by
        // one because Date counts them that way, so month "03" becomes 2. Shorter input or
        // non-digit characters throw.
        Date date = new Date(parseInt(time.substring(0, 4)) - 1900, parseInt(time.substring(5, 7)) - 1,
                parseInt(time.substring(8, 10)), parseInt(time.substring(11, 13)), parseInt(time.substring(14, 16)));
        return date.getTime();
    }

    /**
     * long > date
     */
    public static String toDateTime(long timestamp) {
        Date date = new Date(timestamp);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }
    /**
     * 以HH:mm的格式对时间进行截取，用于设置对应的时间
     * @param time 需要转换的时间
     * @return long 返回值的一维时间戳
     */
    public static long splitTime(String time) {
        // Only the first five characters are parsed. With no date given the result falls on the
        // epoch day, so "08:30" yields eight and a half hours after that day's local midnight.
        String hourMinute = time.substring(0, 5);
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            date = sdf.parse(hourMinute);
        } catch (ParseException e) {
        }
        return date.getTime();
    }

    /**
     * long > date
     */
    public static String toTime(long timestamp) {
        Date date = new Date(timestamp);
        return new SimpleDateFormat("HH:mm").format(date);
    }


    public static String strToStringTime(String time) {
        String dateTime = null;
        DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = null;
        try {
            // Expects fourteen digits in yyyyMMddHHmmss form; if parsing fails, the stack trace is
            // printed and null is returned.
            date = formatter.parse(time);
            formatter = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
            dateTime = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * 获取星期的函数，星期一返回0，星期天返回6
     */
    public static int getDayForWeeks(long timestamp){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        int num = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7, so Sunday becomes 6, Monday (2) becomes 0
        // and Saturday (7) becomes 5.
        if(num == 1)
            num =6;
        else
            num -= 2;
        return num;
    }
}
