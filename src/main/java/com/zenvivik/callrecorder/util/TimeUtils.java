/*
 * Formats millisecond timestamps for display and builds period boundaries in the device's default
 * time zone. The boundary methods return epoch milliseconds as decimal strings, which CallUtils
 * splices into call log date selections; start times use 00:00:00 and end-of-day and end-of-month
 * times use 23:59:59.
 */
package com.zenvivik.callrecorder.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static final String TAG = "TimeUtils";

    /**
     * 长时间模式转换为普通时间格式
     *
     * @param millis     需要转换的long型时间
     * @param failResult 转换失败时返回的值
     * @return 格式化后的日期
     */
    public static String formatDate(long millis, String failResult) {
        String time = "";
        try {
            Date date = new Date(millis);
            // Year/month/day followed by the weekday name in parentheses, in the default locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd (E)", Locale.getDefault());
            time = format.format(date);
        } catch (Exception e) {
            // A formatting failure returns failResult instead of throwing.
            return failResult;
        }
        return time;
    }

    /**
     * 长时间模式转换为普通时间格式
     *
     * @param millis     需要转换的long型时间
     * @param failResult 转换失败时返回的值
     * @return 格式化后的日期和时间
     */
    public static String formatDateAndTime(long millis, String failResult) {
        String time = "";
        try {
            Date date = new Date(millis);
            // hh is the hour on the 12-hour clock, 01 to 12.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.getDefault());
            time = format.format(date);
        } catch (Exception e) {
            return failResult;
        }
        return time;
    }

    /**
     * 格式化播放时间
     *
     * @param duration 毫秒数
     * @return mm:ss 格式的时间
     */
    public static String formatShortTime(long duration) {
        String showtime = "00:00";
        // Zero or negative durations show 00:00. Minutes are not capped: 125000 ms gives 02:05 and
        // 3600000 ms gives 60:00.
        if (duration > 0) {
            showtime = String.format(Locale.getDefault(), "%02d", duration / 1000 / 60) + ":" + String.format(Locale.getDefault(),
                    "%02d", (duration / 1000 % 60));
        }
        return showtime;
    }

    //今日开始时间，输出为毫秒数的字符串
    public static String getTodayStartTime() {
        Calendar cal = Calendar.getInstance();
        // clear is followed by setting the current time, then the hour, minute and second are
        // zeroed to reach local midnight.
        cal.clear();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // The log line formats the boundary through formatDateAndTime, with an empty string if
        // that fails.
        Log.i(TAG, "getTodayStartTime: " + TimeUtils.formatDateAndTime(cal.getTimeInMillis(), ""));
        return String.valueOf(cal.getTimeInMillis());
    }

    //今日结束时间，输出为毫秒数的字符串
    public static String getTodayEndTime(Context context) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Both branches land on hour 23: in 12-hour mode, PM with HOUR 11 is the same as
        // HOUR_OF_DAY 23.
        if (is24HourMode(context)) {
            cal.set(Calendar.HOUR_OF_DAY, 23);
        } else {
            cal.set(Calendar.AM_PM, Calendar.PM);
            cal.set(Calendar.HOUR, 11);
        }
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        Log.i(TAG, "getTodayEndTime: " + TimeUtils.formatDateAndTime(cal.getTimeInMillis(), ""));
        return String.valueOf(cal.getTimeInMillis());
    }

    //包括今日在内七天的开始时间，输出为毫秒数的字符串
    public static String get7daysStartTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // Going back six days from today's midnight covers seven days including today; add rolls
        // across month and year boundaries.
        cal.add(Calendar.DAY_OF_MONTH, -6);
        Log.i(TAG, "get7daysStartTime: " + TimeUtils.formatDateAndTime(cal.getTimeInMillis(), ""));
        return String.valueOf(cal.getTimeInMillis());
    }

    //本月1日开始时间，输出为毫秒数的字符串
    public static String getMonthStartTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // Setting the day to 1 after zeroing the time gives midnight at the start of the current
        // month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        Log.i(TAG, "getMonthStartTime: " + TimeUtils.formatDateAndTime(cal.getTimeInMillis(), ""));
        return String.valueOf(cal.getTimeInMillis());
    }

    //本月最后一天结束时间，输出为毫秒数的字符串
    public static String getMonthEndTime(Context context) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        if (is24HourMode(context)) {
            cal.set(Calendar.HOUR_OF_DAY, 23);
        } else {
            cal.set(Calendar.AM_PM, Calendar.PM);
            cal.set(Calendar.HOUR, 11);
        }
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);

        // getActualMaximum uses the current month's real length, so a 30-day month ends on day 30
        // and February on 28 or 29.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        Log.i(TAG, "getMonthEndTime: " + TimeUtils.formatDateAndTime(cal.getTimeInMillis(), ""));
        return String.valueOf(cal.getTimeInMillis());
    }

    private static boolean is24HourMode(Context context) {
        // Reads the device's 12- or 24-hour setting for the given context.
        return DateFormat.is24HourFormat(context);
    }
}
