/*
 * Converts epoch-millisecond timestamps to display strings and back, all in the device's default
 * time zone. Relative formatting picks a label by elapsed time (just now, minutes, hours, one or
 * two days) and otherwise shows an absolute date whose shape depends on the year.
 * formatRelativeTimeString parses a "yyyy-MM-dd HH:mm:ss" string with parseDateTime and hands the
 * millis to formatRelativeTime. formatSmartDate relies on julianDay to compare calendar days. No
 * state is kept, and every calendar or formatter is created per call.
 */
package com.tencent.common.util;

import android.text.TextUtils;
import android.text.format.Time;

import com.tencent.common.log.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * en: Date Util
 */
public class DateUtil {

    /**
     * Return the timestamp for the beginning of the given day.
     *
     * @param date date
     * @return long
     */
    public static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Zeroing hour, minute, second and millisecond in the default time zone leaves midnight of
        // the same calendar day, e.g. 14:35:12.250 becomes 00:00:00.000.
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Convert local in milliseconds to julian day convention.
     *
     * @param millis time in milliseconds
     * @return julian day
     */
    public static int julianDay(long millis) {
        Time time = new Time();
        // The GMT offset is taken from the current moment, not from millis, so a timestamp on the
        // other side of a daylight-saving change is converted with today's offset.
        time.setToNow();
        return Time.getJulianDay(millis, time.gmtoff);
    }

    public static String formatRelativeTimeString(String timeString) {
        // The literal text "null" is treated like an empty value and yields an empty string.
        if (TextUtils.isEmpty(timeString) || "null".equals(timeString)) {
            return "";
        }
        long milliSecond;
        try {
            milliSecond = parseDateTime(timeString);
        } catch (Exception ex) {
            Logger.logException(ex);
            // On a parse failure the raw input is shown as it is instead of a relative label.
            return timeString;
        }
        return formatRelativeTime(milliSecond);
    }

    public static String formatRelativeTime(long milliSecond) {
        // Elapsed time is held as a float; a negative value means the timestamp lies in the
        // future.
        float now = System.currentTimeMillis() - milliSecond;
        String result;
        Calendar calendar;
        int currentYear;
        if (now < 0.0F) {
            calendar = new GregorianCalendar();
            calendar.setTimeInMillis(milliSecond);
            currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // A future timestamp in a later year gets a full year-month-day; otherwise it shows
            // month, day and time without the year.
            if (calendar.get(Calendar.YEAR) > currentYear) {
                result = String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            } else {
                result = String.format("%d月%d日 %02d:%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            }
        } else if (now < 3600000.0F) {
            // Whole minutes are truncated: 150,000 ms gives 2 minutes, and anything under 60,000
            // ms gives 0 and the just-now label.
            int min = (int) (now / 60000.0F);
            if (min <= 0) {
                result = "刚刚";
            } else {
                result = min + "分钟前";
            }
        } else if (now < 8.64E7F) {
            // Under one day (86,400,000 ms) the hours are truncated, e.g. 5,400,000 ms gives 1
            // hour.
            result = (int) (now / 3600000.0F) + "小时前";
        } else if (now < 1.728E8F) {
            result = "1天前";
        } else if (now < 2.592E8F) {
            result = "2天前";
        } else {
            calendar = new GregorianCalendar();
            calendar.setTimeInMillis(milliSecond);
            currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // Past three days, a timestamp from an earlier year shows the year, while one from
            // this year shows month, day and time.
            if (calendar.get(Calendar.YEAR) < currentYear) {
                result = String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            } else {
                result = String.format("%d月%d日 %02d:%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            }
        }
        return result;
    }

    public static String formatMonthDayDash(long milliSecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSecond);
        // Neither part is zero-padded, so 5 March gives "3-5".
        return (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String formatSmartDate(long milliSecond) {
        long now = System.currentTimeMillis();
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(milliSecond);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Any year other than the current one, past or future, gets the padded year-month-day
        // form.
        if (calendar.get(Calendar.YEAR) != currentYear) {
            return String.format(Locale.CHINA, "%d-%02d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // Same year and same Julian day means the timestamp is today; other days of this year
            // get a padded month-day such as "03-05".
            if (julianDay(milliSecond) == julianDay(now)) {
                return "今天";
            }
            return String.format(Locale.CHINA, "%02d-%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    public static String formatHourMinute(long milliSecond) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(milliSecond);
        return String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static String formatChineseMonthDay(long milliSecond) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(milliSecond);
        return String.format("%d月%d日", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static long parseDateTime(String timeString) throws ParseException {
        // Creating a formatter per call avoids sharing SimpleDateFormat, which is not thread-safe;
        // malformed input throws ParseException to the caller.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return dateFormat.parse(timeString).getTime();
    }

    public static long parseDateWithPattern(String timeString, String pattern) {
        long milliSecond = 0L;
        // The formatter is built outside the try, so an invalid pattern throws
        // IllegalArgumentException, while unparsable text is logged and yields 0.
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            milliSecond = dateFormat.parse(timeString).getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return milliSecond;
    }

    public static String formatDateWithPattern(long milliSecond, String pattern) {
        // An invalid pattern throws IllegalArgumentException from this constructor.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        String result = dateFormat.format(new Date(milliSecond));
        return result;
    }

}
