/*
 * Date helpers for pickers and lists: a fixed earliest date, today's date in two patterns, study
 * durations, and relative time labels. Each call creates its own SimpleDateFormat, so no formatter
 * instance is shared between threads.
 */
package com.syvanex.environment.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Earliest date the pickers offer.
     */
    public static Calendar getStartDate() {
        Calendar calendar = Calendar.getInstance();
        // set(year, month, day) changes only the date; the hour, minute and second stay those of
        // the moment getInstance ran.
        calendar.set(1950, Calendar.JANUARY, 1);
        return calendar;
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getCurrentTimeHMS() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Seconds as 时长 text, e.g. 3720 gives "1小时2分钟".
     */
    public static String getStudyDuration(long seconds) {
        // Integer division drops leftover seconds: 59 gives "0分钟".
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        // For 7260 seconds, 121 minutes splits into "2小时1分钟".
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as 刚刚 / N分钟前 / N小时前 / N天前, older ones as the date.
     */
    public static String getTimeFormatText(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            // Unparseable text comes back unchanged, and a null time also returns null, because
            // parse throws NullPointerException.
            return time;
        }
        // A time in the future gives a negative difference, which falls into the first branch and
        // shows 刚刚.
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 86400L) {
            return diff / 86400 + "天前";
        }
        // Anything 30 days old or older shows only its date part.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
