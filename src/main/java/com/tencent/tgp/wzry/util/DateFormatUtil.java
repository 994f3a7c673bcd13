/*
 * Turns a date into a short Chinese label relative to now: 今天 for today, 昨天 for yesterday, 周X for
 * an earlier day of the current week, and yyyy-MM-dd for everything else.
 */
package com.tencent.tgp.wzry.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 格式化日期工具
 */
public class DateFormatUtil {

	/**
	 * Indexed directly by Calendar.DAY_OF_WEEK (SUNDAY=1 to SATURDAY=7), so index 0 is a filler
	 * and index 1 is Sunday.
	 */
	private static final String[] WEEK_NAMES = new String[]{"日", "日", "一","二","三","四","五","六"};

	/***
	 * 相对时间格式化
	 *
	 * @param srcDate 待格式化时间
	 */
	public static String formatRelativeDate(Date srcDate) {
		String formattedDate = null;

		Calendar sysCalendar = Calendar.getInstance();
		Calendar srcCalendar = Calendar.getInstance();
		srcCalendar.setTimeInMillis(srcDate.getTime());
		// Relative labels are tried only within the same year and month; a date in another month,
		// or a later day this month, falls through to the full date.
		if (srcCalendar.get(Calendar.YEAR) == sysCalendar.get(Calendar.YEAR)) {

			if (srcCalendar.get(Calendar.MONTH) == sysCalendar
					.get(Calendar.MONTH)) {
				if (srcCalendar.get(Calendar.DAY_OF_MONTH) == sysCalendar
						.get(Calendar.DAY_OF_MONTH)) {
					return "今天";
				} else if (sysCalendar.get(Calendar.DAY_OF_MONTH) > srcCalendar
						.get(Calendar.DAY_OF_MONTH)) {
					int diff = sysCalendar.get(Calendar.DAY_OF_MONTH)
							- srcCalendar.get(Calendar.DAY_OF_MONTH);
					if (diff == 1) {
						return "昨天";
					}

					int srcWeekDay = srcCalendar.get(Calendar.DAY_OF_WEEK);
					int sysWeekDay = sysCalendar.get(Calendar.DAY_OF_WEEK);

					// A weekday label is used only when the source day is Monday to Saturday and
					// either falls earlier in the week than today or today is Sunday. Example:
					// today Thursday the 14th, source Tuesday the 12th gives diff 2 and weekday 3
					// < 5, so the result is 周二.
					if (srcWeekDay >= Calendar.MONDAY
							&& (srcWeekDay < sysWeekDay || sysWeekDay == Calendar.SUNDAY)) {
						int dayDiff = sysCalendar.get(Calendar.DAY_OF_MONTH) - srcCalendar.get(Calendar.DAY_OF_MONTH);
						if (dayDiff < 7) {
							return  String.format("周%s", WEEK_NAMES[srcWeekDay]);
						}
					}

				}
			}
		}
		formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(srcCalendar.getTimeInMillis()));

		return formattedDate;
	}
}
