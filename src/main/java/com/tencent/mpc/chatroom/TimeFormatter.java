/*
 * Turns a timestamp into a short Chinese chat-style label relative to the device's current time.
 * It picks the coarsest wording that still places the message: a time-of-day prefix with hour and
 * minute for today, a yesterday label, a weekday name, a month-day, or year and month for other
 * years. The showDetails flag adds the clock time, or the fuller date, in every branch except
 * today, which always shows the time. All comparisons use the default Calendar, so the time zone
 * and locale come from the device.
 */
package com.tencent.mpc.chatroom;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
    /**
     * Indexed directly by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday); slot 0
     * only pads the array so that index 1 is Sunday.
     */
    private static final String[] WEEKDAY_NAMES = {
            "日",
            "日",
            "一",
            "二",
            "三",
            "四",
            "五",
            "六",
    };

    public static String formatTime(Date date, boolean showDetails) {
        Calendar curTime = Calendar.getInstance();
        Calendar targetTime = Calendar.getInstance();
        targetTime.setTimeInMillis(date.getTime());

        String result;
        // Year and then month must match before day numbers are compared, so a message from the
        // last day of the previous month falls to the month-day branch instead of yesterday.
        if (targetTime.get(Calendar.YEAR) == curTime.get(Calendar.YEAR)) {
            if (targetTime.get(Calendar.MONTH) == curTime.get(Calendar.MONTH)) {
                int targetDay = targetTime.get(Calendar.DAY_OF_MONTH);
                int curDay = curTime.get(Calendar.DAY_OF_MONTH);

                if (targetDay == curDay) {
                    String fmtPrefix = "";
                    int hour = targetTime.get(Calendar.HOUR_OF_DAY);
                    // HOUR_OF_DAY is 0 to 23, split into four six-hour bands; e.g. 14:05 lands in
                    // the third band and prints the afternoon prefix followed by 14:05 in 24-hour
                    // form.
                    if (hour < 6) {
                        fmtPrefix = "凌晨";
                    } else if (hour < 12) {
                        fmtPrefix = "上午";
                    } else if (hour < 18) {
                        fmtPrefix = "下午";
                    } else if (hour < 24) {
                        fmtPrefix = "晚上";
                    }
                    result = String.format("%s %02d:%02d", fmtPrefix, hour, targetTime.get(Calendar.MINUTE));
                } else if (curDay > targetDay) {
                    if (curDay - targetDay == 1) {
                        if (showDetails) {
                            result = String.format("昨天 %02d:%02d", targetTime.get(Calendar.HOUR_OF_DAY), targetTime.get(Calendar.MINUTE));
                        } else {
                            result = "昨天";
                        }
                    } else {
                        int targetDayOfWeek = targetTime.get(Calendar.DAY_OF_WEEK);
                        int curDayOfWeek = curTime.get(Calendar.DAY_OF_WEEK);
                        // Weekday names are used only for days earlier in the current Monday-based
                        // week: the target must be Monday to Saturday, earlier than today's
                        // weekday unless today is Sunday, and less than 7 days back. E.g. with
                        // today Thursday the 14th (5) and a target of Tuesday the 12th (3): 3 ≥ 2,
                        // 3 < 5 and the gap is 2, which gives the Tuesday label. A Sunday target
                        // always gets a date.
                        if (targetDayOfWeek >= 2 && (targetDayOfWeek < curDayOfWeek || curDayOfWeek == 1) && curDay - targetDay < 7) {
                            if (showDetails) {
                                result = String.format("周%s %02d:%02d", WEEKDAY_NAMES[targetDayOfWeek], targetTime.get(Calendar.HOUR_OF_DAY), targetTime.get(Calendar.MINUTE));
                            } else {
                                result = String.format("周%s", WEEKDAY_NAMES[targetDayOfWeek]);
                            }
                        } else if (showDetails) {
                            result = new SimpleDateFormat("MM月dd日  HH:mm", Locale.getDefault()).format(new Date(targetTime.getTimeInMillis()));
                        } else {
                            result = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(targetTime.getTimeInMillis()));
                        }
                    }
                } else {
                    if (showDetails) {
                        result = new SimpleDateFormat("MM月dd日  HH:mm", Locale.getDefault()).format(new Date(targetTime.getTimeInMillis()));
                    } else {
                        result = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(targetTime.getTimeInMillis()));
                    }
                }
            } else {
                if (showDetails) {
                    result = new SimpleDateFormat("MM月dd日  HH:mm", Locale.getDefault()).format(new Date(targetTime.getTimeInMillis()));
                } else {
                    result = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(targetTime.getTimeInMillis()));
                }
            }
        } else {
            if (showDetails) {
                result = new SimpleDateFormat("yyyy年MM月dd日  HH:mm", Locale.getDefault()).format(new Date(targetTime.getTimeInMillis()));
            } else {
                // Without details, a date from another year drops the day entirely and shows only
                // year and month.
                result = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(targetTime.getTimeInMillis()));
            }
        }

        return result;
    }
}
